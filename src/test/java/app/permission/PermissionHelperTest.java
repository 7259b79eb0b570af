/*
 * Tests PermissionHelper under Robolectric, with PluginProvider's weak references pointing at a
 * built activity, its application and a result that records every answer in a list. The tests
 * check that hasPermissions follows only the first entry of permissions and that an empty array
 * counts as granted. They check that a null reference and a cleared one fail with different
 * exceptions, and that requests go to the activity under code 88560. They also check how a
 * permission answer is passed to the pending result, or repeated once after a rationale.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import channel.MethodResult;
import errors.PluginNotInitializedException;
import kotlin.UninitializedPropertyAccessException;
import provider.PluginProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * In grant results 0 means granted and -1 denied, so this denies both requested permissions.
     */
    private static final int[] DENIED = {-1, -1};

    private final List<Object> answers = new ArrayList<>();
    /**
     * MethodResult has one method, so each value passed to success is appended to answers in call
     * order.
     */
    private final MethodResult result = answers::add;
    private Activity activity;
    private PermissionHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test's own fields hold the activity and the result strongly, so these weak
        // references stay set for the whole test; they are rebuilt here because some tests null
        // them.
        PluginProvider.context = new WeakReference<>(activity.getApplication());
        PluginProvider.activity = new WeakReference<>(activity);
        PluginProvider.result = new WeakReference<>(result);
        helper = new PermissionHelper();
        // Order matters: the checks below depend on READ being the first entry.
        helper.permissions = new String[]{READ, WRITE};
    }

    @Test
    public void hasPermissionsFollowsTheFirstPermission() {
        assertFalse(helper.hasPermissions());
        shadowOf(activity.getApplication()).grantPermissions(READ);
        // WRITE is still not granted here, so only the first permission decides.
        assertTrue(helper.hasPermissions());
        helper.permissions = new String[0];
        shadowOf(activity.getApplication()).denyPermissions(READ);
        // With no permissions the helper reports granted even though READ is now denied.
        assertTrue(helper.hasPermissions());
    }

    @Test
    public void unsetOrClearedReferencesAreReported() {
        // A null field means the reference was never set and is reported as Kotlin's
        // uninitialized-property error, while a reference whose target is gone, as built next,
        // gets PluginNotInitializedException.
        PluginProvider.context = null;
        assertThrows(UninitializedPropertyAccessException.class, helper::hasPermissions);
        PluginProvider.context = new WeakReference<>(null);
        assertThrows(PluginNotInitializedException.class, helper::hasPermissions);
        PluginProvider.activity = null;
        assertThrows(UninitializedPropertyAccessException.class, helper::requestPermissions);
        PluginProvider.result = null;
        assertThrows(UninitializedPropertyAccessException.class,
                () -> helper.onRequestPermissionsResult(88560, helper.permissions, DENIED));
    }

    @Test
    public void requestPermissionsAsksTheActivityWithItsCode() {
        helper.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(88560, request.requestCode);
        assertEquals(Arrays.asList(READ, WRITE), Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void onRequestPermissionsResultAnswersThePendingResult() {
        // Only the first grant result decides the answer: {0, -1} answers true, two denials false
        // and an empty array false, and each call returns true because the code is the helper's.
        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, new int[]{0, -1}));
        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, DENIED));
        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, new int[0]));
        assertEquals(Arrays.asList(true, false, false), answers);
    }

    @Test
    public void otherRequestCodesAreLeftAlone() {
        // A request code other than 88560 is not handled: the call returns false and nothing is
        // answered.
        assertFalse(helper.onRequestPermissionsResult(1, helper.permissions, new int[]{0, 0}));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aDenialWithRationaleShownRepeatsTheRequestOnce() {
        // With rationaleShown set and the system reporting a rationale for WRITE, the first denial
        // answers nothing, clears the flag and asks again under the same code; the second denial,
        // with the flag now clear, answers false.
        helper.rationaleShown = true;
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, DENIED));
        assertTrue(answers.isEmpty());
        assertFalse(helper.rationaleShown);
        assertEquals(88560, shadowOf(activity).getLastRequestedPermission().requestCode);

        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, DENIED));
        assertEquals(Arrays.asList(false), answers);
    }

    @Test
    public void aDenialWithRationaleShownAnswersFalseWhenNoRationaleWouldShow() {
        helper.rationaleShown = true;
        // No rationale would show, so the denial is answered at once and no new request is made.
        assertTrue(helper.onRequestPermissionsResult(88560, helper.permissions, DENIED));
        assertEquals(Arrays.asList(false), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
