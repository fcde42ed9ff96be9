package j9;

import com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD;
import com.telvetro.Amharic_Keyboard.service.VoicePopup;

/**
 * The voice popup's extra listener; it keeps the keyboard service that built the popup.
 */
public class PopupKeyHandler implements VoicePopup.ExtraListener {
    final AmharicKeyboardService_MD service;

    public PopupKeyHandler(AmharicKeyboardService_MD service) {
        this.service = service;
    }
}
