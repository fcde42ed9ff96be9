package consent;

/** Why a consent form could not be loaded or shown. */
public class FormError {
}
