/*
 * Pairs a display name with a language code for the picker list.
 */
package com.telvetro.Amharic_Keyboard.New_Acts.translateion;

public class Language {
    String name;
    String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
