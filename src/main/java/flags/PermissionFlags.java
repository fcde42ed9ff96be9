package flags;

/**
 * Shared flags of the keyboard setup; the setup screen clears active when a pick left another
 * keyboard as the default.
 */
public class PermissionFlags {
    public static boolean active;
}
