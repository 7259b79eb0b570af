package channel;

/**
 * Stand-in for the host's listener for the answer to a permission request; the host calls it once
 * the user has answered.
 */
public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
