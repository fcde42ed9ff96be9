package j9;

/**
 * Whether RECORD_AUDIO has been granted. The keyboard sets it when it finds the permission held,
 * Permisson_MD records the user's answer, and the mic key reads it.
 */
public class PermissionState {
    public static boolean recordAudioGranted = false;
}
