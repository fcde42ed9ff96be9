package j9;

import com.telvetro.Amharic_Keyboard.service.AmharicKeyboardService_MD;
import com.telvetro.Amharic_Keyboard.service.VoicePopup;

/**
 * The voice popup's extra listener (VoicePopup.ExtraListener declares no calls).
 */
public class PopupKeyHandler implements VoicePopup.ExtraListener {

    public PopupKeyHandler(AmharicKeyboardService_MD service) {
    }
}
