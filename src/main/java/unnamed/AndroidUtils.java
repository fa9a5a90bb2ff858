/*
 * Collects unrelated static helpers: stream copying, theme-driven motion easing and spring
 * parsing, screen locking, device feature checks, a compact hash table, hex decoding, MP4 MIME
 * choice and AC-3 frame sizing. Several groups work together. copyStream closes through
 * closeQuietly and rethrows through sneakyThrow. getMotionInterpolator parses with isFunctionCall
 * and parseEasingPoint, and lockScreen picks its path with isAccessibilityServiceEnabled.
 * findEntryIndex reads and writes its bucket table through getElement and setElement on arrays
 * shaped by newPowerOfTwoArray. The feature checks share static Boolean caches that are filled on
 * first call and never reset.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

import nl.quarovia.screenoff.GlobalAccessibilityService;
import nl.quarovia.screenoff.ScreenOffAdminReceiver;
import nl.quarovia.screenoff.SplashActivity;

import sun.misc.Unsafe;

public abstract class AndroidUtils {
    /**
     * Lazy cache for hasCnGoogle; null means the package manager has not been asked yet.
     */
    public static Boolean hasCnGoogleFeature;
    /**
     * Lazy cache for hasGoogleServices; it holds true only when both features were reported.
     */
    public static Boolean hasGoogleServicesUpdater;
    /**
     * Lazy cache of the watch feature alone; isWatch combines it with other checks on every call.
     */
    public static Boolean hasWatchFeature;
    public static Boolean cachedFeatureFlag;
    public static Boolean cachedDeviceFlag;
    public static Boolean cachedSystemFlag;
    public static LoggerConfig sharedLogger;

    public static final LoggerConfig NO_OP_CONFIG = new LoggerConfig(null, null, null, (byte) 4);

    // Sync frame lookup tables used by ac3FrameSize.
    public static final int[] BLOCKS_PER_SYNCFRAME = {1, 2, 3, 6};
    /**
     * Indexed by sampleRateIndex in ac3FrameSize, where only indexes 0 to 2 are accepted.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] HALF_SAMPLE_RATES = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by frameSizeCode shifted right by one, so codes 0 to 37 map onto these 19 entries.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576,
            640};
    /**
     * Used only at 44100 Hz in place of a product of the bitrate, with the same index as BITRATES.
     */
    public static final int[] FRAME_SIZES_44100 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114,
            1253, 1393};

    public static final FunctionGroup DEFAULT_FUNCTION = new FunctionGroup((byte) 15);
    public static final ApiFeature APP_SET_ID_FEATURE = new ApiFeature("app_set_id");
    public static final ApiFeature[] FEATURES = {AndroidUtils.APP_SET_ID_FEATURE};
    public static final CallbackGroup DEFAULT_CALLBACK = new CallbackGroup((byte) 11);
    public static final ActionGroup DEFAULT_ACTION = new ActionGroup((byte) 25);

    /**
     * Copies in 1024-byte chunks until read returns -1 and returns the number of bytes written; a
     * read of 0 simply loops again. When closeStreams is set, both streams are closed in the
     * finally block on success and on failure alike. Any exception, including IOException, leaves
     * unchecked through sneakyThrow, so callers see it without a throws clause.
     */
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean closeStreams) {
        try {
            byte[] buffer = new byte[1024];
            long total = 0;
            try {
                while (true) {
                    int read = inputStream.read(buffer, 0, 1024);
                    if (read != -1) {
                        total += read;
                        outputStream.write(buffer, 0, read);
                    } else {
                        return total;
                    }
                }
            } finally {
                if (closeStreams) {
                    AndroidUtils.closeQuietly(inputStream);
                    AndroidUtils.closeQuietly(outputStream);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed; other runtime
     * exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Float.parseFloat throws NumberFormatException for non-numeric text; the bounds 0 and 1
     * themselves are accepted.
     */
    public static float parseEasingPoint(int index, String[] points) {
        float value = Float.parseFloat(points[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    /**
     * Maps a single-bit type to its bit position, e.g. 16 gives 4 and 512 gives 9; any other
     * value, including combined bits such as 3, reaches the default branch.
     */
    public static int typeToIndex(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                Failures.illegalArgument(StringHelpers.concat("type needs to be >= FIRST and <= LAST, type=", type));
                return 0;
        }
    }

    /**
     * Returns a task for the resumable, reusing one cached on a DispatchedResumable when possible.
     * Other resumables always get a new task in mode 1, and the dispatched path ends in mode 2
     * when nothing is reused.
     */
    public static final CancellableTask attachOrResolve(Resumable resumable) {
        if (!(resumable instanceof DispatchedResumable)) {
            return new CancellableTask(1, resumable);
        }
        DispatchedResumable dispatched = (DispatchedResumable) resumable;
        Marker claimed = SharedHelpers.REUSABLE_CLAIMED;
        long offset = DispatchedResumable.REUSABLE_OFFSET;
        Unsafe unsafe;
        CancellableTask result;
        CancellableTask reusable;
        // Claims the reusable slot: an empty slot is marked claimed, and a cached task is swapped
        // out by compare-and-swap. A slot already claimed or holding a Throwable makes the loop
        // read again until it changes.
        claimLoop:
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatched, offset);
            result = null;
            if (state == null) {
                unsafe.putObjectVolatile(dispatched, offset, claimed);
                reusable = null;
                break;
            }
            if (state instanceof CancellableTask) {
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // The swap can fail under contention, so it retries while the slot still holds
                    // the same task; otherwise the loop restarts to classify the new value.
                    if (unsafe.compareAndSwapObject(dispatched, DispatchedResumable.REUSABLE_OFFSET, state, claimed)) {
                        reusable = (CancellableTask) state;
                        break claimLoop;
                    }
                } while (unsafe.getObjectVolatile(dispatched, offset) == state);
                continue;
            }
            // Only the claim marker or a Throwable lets the loop read again; any other value is
            // reported as an inconsistent state.
            if (state != claimed && !(state instanceof Throwable)) {
                Failures.illegalState(state, "Inconsistent state ");
                return null;
            }
        }
        if (reusable != null) {
            long stateOffset = CancellableTask.STATE_OFFSET;
            Object taskState = unsafe.getObjectVolatile(reusable, stateOffset);
            // A task that finished with a resume token is not reused; it is detached and a fresh
            // task is created below.
            if (taskState instanceof CompletedState && ((CompletedState) taskState).resumeToken != null) {
                reusable.detachFromParent();
            } else {
                // Resets the decision field and returns the task to the active state before
                // handing it back.
                unsafe.putIntVolatile(reusable, CancellableTask.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(reusable, stateOffset, ActiveState.INSTANCE);
                result = reusable;
            }
            if (result != null) {
                return result;
            }
        }
        return new CancellableTask(2, resumable);
    }

    /**
     * The system feature is queried only on the first call, and the cached answer is reused after
     * that.
     */
    public static boolean hasCnGoogle(Context context) {
        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return hasCnGoogleFeature.booleanValue();
    }

    public static boolean hasGoogleServices(Context context) {
        if (hasGoogleServicesUpdater == null) {
            PackageManager packageManager = context.getPackageManager();
            hasGoogleServicesUpdater = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return hasGoogleServicesUpdater.booleanValue();
    }

    /**
     * The watch flag is cached, but the result also needs the cn.google feature and either a
     * platform that is not recent per VersionChecks or the latest one.
     */
    public static boolean isWatch(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        return hasWatchFeature.booleanValue() && hasCnGoogle(context) && (!VersionChecks.isRecentPlatform() || VersionChecks.isLatestPlatform());
    }

    /**
     * True when value has the form name(...), e.g. "path(M0,0)" for name "path"; the arguments are
     * not checked.
     */
    public static boolean isFunctionCall(String value, String name) {
        return value.startsWith(name.concat("(")) && value.endsWith(")");
    }

    /**
     * Resolves the theme attribute and returns the default only when the attribute is not defined.
     * A string in cubic-bezier(...) or path(...) form becomes a PathInterpolator, and any other
     * string is loaded as an interpolator resource by its resource id. Non-string values are
     * rejected.
     */
    public static TimeInterpolator getMotionInterpolator(Context context, int attrResId, Interpolator defaultInterpolator) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return defaultInterpolator;
        }
        if (typedValue.type == TypedValue.TYPE_STRING) {
            String value = String.valueOf(typedValue.string);
            if (isFunctionCall(value, "cubic-bezier") || isFunctionCall(value, "path")) {
                if (isFunctionCall(value, "cubic-bezier")) {
                    // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.2,0,0,1)" yields the
                    // four points 0.2, 0, 0 and 1, each checked to lie within 0 and 1.
                    String[] points = value.substring(13, value.length() - 1).split(",");
                    if (points.length == 4) {
                        return new PathInterpolator(parseEasingPoint(0, points), parseEasingPoint(1, points), parseEasingPoint(2, points), parseEasingPoint(3, points));
                    }
                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.length);
                }
                if (isFunctionCall(value, "path")) {
                    // 5 is the length of "path(", which leaves only the path data inside the
                    // parentheses.
                    String pathData = value.substring(5, value.length() - 1);
                    Path path = new Path();
                    PathNode[] nodes = PathDataParser.parse(pathData);
                    try {
                        PathDataParser.toPath(nodes, path);
                        return new PathInterpolator(path);
                    } catch (RuntimeException e) {
                        Failures.illegalArgumentWithCause("Error in parsing ".concat(pathData), e);
                        return null;
                    }
                }
                Failures.illegalArgument("Invalid motion easing type: ".concat(value));
                return null;
            }
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        Failures.illegalArgument("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        return null;
    }

    /**
     * Reads stiffness and damping from the style named by a theme attribute, or from a fixed
     * fallback style when the attribute is absent. Float.MIN_VALUE marks a missing value.
     * Stiffness must be above zero, while damping may be zero. The natural frequency is the square
     * root of stiffness, e.g. 1500 gives about 38.73. The typed array is recycled even when a
     * check throws.
     */
    public static SpringParams getMaterialSpring(Context context) {
        TypedValue springAttr = SharedHelpers.resolveAttribute(context.getTheme(), 2130904014);
        int[] attrs = Styleables.MATERIAL_SPRING;
        TypedArray array = springAttr == null ? context.obtainStyledAttributes(null, attrs, 0, 2131820881) : context.obtainStyledAttributes(springAttr.resourceId, attrs);
        SpringParams spring = new SpringParams();
        try {
            float stiffness = array.getFloat(1, Float.MIN_VALUE);
            if (stiffness == Float.MIN_VALUE) {
                throw new IllegalArgumentException("A MaterialSpring style must have stiffness value.");
            }
            float damping = array.getFloat(0, Float.MIN_VALUE);
            if (damping == Float.MIN_VALUE) {
                throw new IllegalArgumentException("A MaterialSpring style must have a damping value.");
            }
            if (stiffness <= 0.0f) {
                throw new IllegalArgumentException("Spring stiffness constant must be positive.");
            }
            spring.naturalFrequency = Math.sqrt(stiffness);
            spring.initialized = false;
            if (damping < 0.0f) {
                throw new IllegalArgumentException("Damping ratio must be non-negative");
            }
            spring.dampingRatio = damping;
            spring.initialized = false;
            return spring;
        } finally {
            array.recycle();
        }
    }

    /**
     * On Android P and later the lock goes through the accessibility service when it is enabled;
     * otherwise SplashActivity is started. On earlier versions an active device admin locks the
     * screen directly, and without one the user is sent to the device admin activation screen.
     * Nothing happens when no DevicePolicyManager is available.
     */
    public static void lockScreen(ContextWrapper contextWrapper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isAccessibilityServiceEnabled(contextWrapper)) {
                try {
                    // A failure to start the service is printed and swallowed; no fallback to
                    // SplashActivity is attempted.
                    contextWrapper.startService(new Intent(contextWrapper, GlobalAccessibilityService.class).setAction("nl.quarovia.screenoff.accessibility_service_perform_global_action_lock_screen"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // NEW_TASK is added because the context need not be an Activity.
            contextWrapper.startActivity(new Intent(contextWrapper, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) contextWrapper.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(contextWrapper, ScreenOffAdminReceiver.class);
        if (devicePolicyManager != null) {
            if (devicePolicyManager.isAdminActive(componentName)) {
                try {
                    devicePolicyManager.lockNow();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
            contextWrapper.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The secure setting is a colon-separated list of package/class entries. A match is
     * case-insensitive against this app's entry, and a missing setting counts as disabled.
     */
    public static boolean isAccessibilityServiceEnabled(ContextWrapper contextWrapper) {
        String serviceName = contextWrapper.getPackageName() + "/" + GlobalAccessibilityService.class.getName();
        String enabledServices = Settings.Secure.getString(contextWrapper.getContentResolver(), "enabled_accessibility_services");
        if (enabledServices == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabledServices);
        while (splitter.hasNext()) {
            if (splitter.next().equalsIgnoreCase(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only powers of two from 2 to 2^30 and picks the narrowest element type: byte up to
     * 256, short up to 65536 and int above that. So 512 gives a short[] and 131072 gives an int[].
     */
    public static Object newPowerOfTwoArray(int size) {
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            int length = String.valueOf(size).length();
            Failures.illegalArgument(StringHelpers.appendAndBuild(new StringBuilder(length + 41), "must be power of 2 between 2^1 and 2^30: ", size));
            return null;
        }
        if (size <= 256) {
            return new byte[size];
        }
        return size <= 65536 ? new short[size] : new int[size];
    }

    /**
     * Reads elements as unsigned: a byte 0xFF gives 255, and a short -1 gives 65535 through the
     * char cast.
     */
    public static int getElement(int index, Object array) {
        if (array instanceof byte[]) {
            return ((byte[]) array)[index] & 0xff;
        }
        return array instanceof short[] ? (char) ((short[]) array)[index] : ((int[]) array)[index];
    }

    /**
     * Narrows the value to the array's element type, dropping bits above its width.
     */
    public static void setElement(int index, int value, Object array) {
        if (array instanceof byte[]) {
            ((byte[]) array)[index] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[index] = (short) value;
        } else {
            ((int[]) array)[index] = value;
        }
    }

    /**
     * Finds and unlinks one entry from a chained hash table. Each bucket in table holds an entry
     * index plus one, with 0 meaning empty. Each word in entries packs the high hash bits outside
     * mask with the next link inside mask. Returns the removed entry index, or -1 when no entry
     * matches.
     */
    public static int findEntryIndex(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashSmear.smear(key);
        int entry = getElement(hash & mask, table);
        if (entry == 0) {
            return -1;
        }
        // Only the hash bits outside mask are compared; e.g. mask 7 and hash 0x2B give bucket 3
        // and prefix 0x28.
        int hashPrefix = (~mask) & hash;
        int previous = -1;
        while (true) {
            int index = entry - 1;
            int entryValue = entries[index];
            int next = entryValue & mask;
            // A null values array makes the match depend on the key alone.
            if ((entryValue & (~mask)) == hashPrefix && Objects.equals(key, keys[index]) && (values == null || Objects.equals(value, values[index]))) {
                if (previous == -1) {
                    // Removing the head rewrites the bucket to the successor link. Otherwise only
                    // the link bits of the previous entry change, and its hash prefix is kept.
                    setElement(hash & mask, next, table);
                } else {
                    entries[previous] = (next & mask) | (entries[previous] & (~mask));
                }
                return index;
            }
            if (next == 0) {
                return -1;
            }
            previous = index;
            entry = next;
        }
    }

    /**
     * Decodes two characters per byte, high nibble first, in either letter case, so "0aFF" gives
     * 0x0A and 0xFF. Odd length and non-hex characters are rejected.
     */
    public static byte[] hexToBytes(String hex) {
        if ((hex.length() & 1) != 0) {
            Failures.illegalArgument("Expected a string of even length");
            return null;
        }
        byte[] bytes = new byte[hex.length() >> 1];
        for (int i = 0; i < bytes.length; i++) {
            int pos = i << 1;
            int high = Character.digit(hex.charAt(pos), 16);
            int low = Character.digit(hex.charAt(pos + 1), 16);
            if (high == -1 || low == -1) {
                Failures.illegalArgument("input is not hexadecimal");
                return null;
            }
            bytes[i] = (byte) ((high << 4) + low);
        }
        return bytes;
    }

    /**
     * Any video track decides video/mp4 at once; otherwise any audio track gives audio/mp4.
     * Failing both, the last HEIC or AVIF image type seen is used, with HEIC reported as
     * image/heif. An empty list or other types give application/mp4.
     */
    public static String resolveMimeType(ArrayList tracks) {
        int size = tracks.size();
        boolean hasAudio = false;
        String imageType = null;
        for (int i = 0; i < size; i++) {
            String mimeType = ((TrackEntry) tracks.get(i)).track.format.sampleMimeType;
            if (MimeTypeChecks.isVideo(mimeType)) {
                return "video/mp4";
            }
            if (MimeTypeChecks.isAudio(mimeType)) {
                hasAudio = true;
            } else if (MimeTypeChecks.isImage(mimeType)) {
                if (Objects.equals(mimeType, "image/heic")) {
                    imageType = "image/heif";
                } else if (Objects.equals(mimeType, "image/avif")) {
                    imageType = "image/avif";
                }
            }
        }
        if (hasAudio) {
            return "audio/mp4";
        }
        return imageType != null ? imageType : "application/mp4";
    }

    /**
     * Acts only when the debug flag is on, developer settings are enabled and logging is not yet
     * enabled. It then starts an enablement update and logs any failure of it on the background
     * executor.
     */
    public static void updateAdDebugLogging(Context context) {
        if ((Boolean) AdFlags.DEBUG_LOGGING.get()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdLog.error("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings != 0) {
                boolean enabled;
                // The current enablement is read under the shared lock so it is not read in the
                // middle of an update.
                synchronized (AdDebugState.LOCK) {
                    enabled = AdDebugState.loggingEnabled;
                }
                if (!enabled) {
                    PendingTask task = new AdDebugClient(context).updateEnablement();
                    AdLog.info("Updating ad debug logging enablement.");
                    FutureHelpers.logOnFailure(task, "AdDebugLogUpdater.updateEnablement", AdExecutors.BACKGROUND);
                    return;
                }
            }
        }
    }

    public static void logError(String message, Exception error) {
        Log.e("OMIDLIB", message, error);
    }

    /**
     * Allocates a buffer whose size comes from IntMixer.combine over the seed values, then writes
     * a little-endian short followed by an int, both computed from constants. The whole backing
     * array is returned, so any capacity beyond those six bytes stays zero.
     */
    public static byte[] createHeaderBytes() {
        int shortMask = 1037127828 % 1034949299;
        int intValue = (~1070575321 & 0x335e857 | 0x2c3293b0) + (0x3fcfaed9 & 0x63476a4f | 0x68d20698) - 1358657052
                ^ 1555319301 % 382697713;
        int[] seeds = {350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856,
                1275373743};
        int seed0 = seeds[0];
        int seed1 = seeds[1];
        int seed2 = seeds[2];
        int seed3 = seeds[3];
        int seed4 = seeds[4];
        int seed5 = seeds[5];
        int seed6 = seeds[6];
        int seed7 = seeds[7];
        ByteBuffer buffer = ByteBuffer.allocate(IntMixer.combine(~seed0 & seed1 | seed2, seed0 & seed3 | seed4, seed5, seed6) ^ seed7 % 1275373743);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) ((~1529195746 & 0x70a0790 | 0x330b0e) + (0x5b25ace2 & 0x27280493 | 0x30f56b4f)
                - 940522761 ^ shortMask));
        buffer.putInt(intValue);
        return buffer.array();
    }

    /**
     * Looks first for a generated loader class through this class's loader. When that class is
     * absent, the result depends on the size of the collected list: its only element, null when it
     * is empty, or the result of the static combine method when it holds several.
     */
    public static ExtensionRegistryBase loadExtensionRegistry() {
        ClassLoader classLoader = AndroidUtils.class.getClassLoader();
        if (ExtensionRegistryBase.class.equals(ExtensionRegistryBase.class)) {
            try {
                Class<?> loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true,
                        classLoader);
                try {
                    if (loaderClass.getConstructor().newInstance() != null) {
                        throw new ClassCastException();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                throw null;
            } catch (ClassNotFoundException e) {
                // No generated loader is present; fall through to the service list below.
            }
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidUtils[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            try {
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
            } catch (ServiceConfigurationError e) {
                // A load error for one entry is logged and skipped rather than ending the loop.
                Logger.getLogger(RegistryLoader.class.getName())
                        .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                        "Unable to load ".concat(ExtensionRegistryBase.class.getSimpleName()), e);
                continue;
            }
            throw null;
        }
        if (list.size() == 1) {
            return (ExtensionRegistryBase) list.get(0);
        }
        if (list.size() == 0) {
            return null;
        }
        try {
            Class[] parameterTypes = {Collection.class};
            return (ExtensionRegistryBase) ExtensionRegistryBase.class.getMethod("combine", parameterTypes).invoke(null, list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the frame size for a sample rate index from 0 to 2 and a frame size code whose half
     * is below 19, or -1 otherwise. At 48000 Hz the size is the bitrate times 4 and at 32000 Hz
     * the bitrate times 6. At 44100 Hz it is twice the table value plus the code's low bit. Code 5
     * gives 192, 288 and 210 respectively.
     */
    public static int ac3FrameSize(int sampleRateIndex, int frameSizeCode) {
        if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0) {
            int bitrateIndex = frameSizeCode >> 1;
            if (bitrateIndex < 19) {
                int sampleRate = SAMPLE_RATES[sampleRateIndex];
                if (sampleRate == 44100) {
                    // Addition binds tighter than the shift, so the low bit is added before
                    // doubling.
                    return FRAME_SIZES_44100[bitrateIndex] + (frameSizeCode & 1) << 1;
                }
                int bitrate = BITRATES[bitrateIndex];
                if (sampleRate == 32000) {
                    return bitrate * 6;
                }
                return bitrate << 2;
            }
        }
        return -1;
    }

    /**
     * Stores the set only if none is recorded yet; the loop stops once this compare-and-set
     * succeeds or a set stored by another call is seen.
     */
    public void setSeenExceptionsIfUnset(AggregateState state, Set seenExceptions) {
        AtomicReferenceFieldUpdater updater = AggregateStateFields.SEEN_EXCEPTIONS;
        // Retry until this set is stored or another thread has stored one.
        while (!updater.compareAndSet(state, null, seenExceptions) && updater.get(state) == null) {
        }
    }

    /**
     * Atomically lowers the remaining count and returns the new value, so only one caller sees any
     * given value such as 0.
     */
    public int decrementRemaining(AggregateState state) {
        return AggregateStateFields.REMAINING.decrementAndGet(state);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
