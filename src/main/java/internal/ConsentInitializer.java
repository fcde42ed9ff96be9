package internal;

/** Readies the consent step; the stand-in consent form needs no setting up. */
public final class ConsentInitializer {

    public static void initialize() {
    }
}
