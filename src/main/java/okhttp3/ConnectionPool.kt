package okhttp3

import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import androidx.compose.ui.graphics.vector.DrawCache
import androidx.emoji2.text.EmojiCompat
import androidx.navigation.NavType
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.work.impl.OperationImpl

import coil.ImageLoaders
import coil.disk.DiskLruCache
import coil.disk.RealDiskCache
import coil.memory.MemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.internal.location.zzc
import com.google.android.gms.internal.location.zzdd
import com.google.android.gms.internal.location.zzdh
import com.google.android.gms.internal.location.zzdj
import com.google.android.gms.internal.location.zzdk
import com.google.android.gms.internal.location.zzdv
import com.google.android.gms.internal.location.zzdz
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzeg
import com.google.android.gms.internal.location.zzei
import com.google.android.gms.internal.location.zzu
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.zzj
import com.google.android.gms.tasks.zzr
import com.google.android.gms.tasks.zzw

import java.io.Serializable
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit


import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonPath

import okhttp3.internal.`Util$$ExternalSyntheticLambda1`
import okhttp3.internal.concurrent.TaskRunner


// Shared holder whose role is chosen by classId; delegate holds the state for that role.
class ConnectionPool : ProfileInstaller.DiagnosticsCallback, StrongMemoryCache, ListenerHolder.Notifier<Any>, OnCompleteListener<Any?> {

    /**
     * Zero core threads, no thread limit and a SynchronousQueue mean each task is handed straight
     * to a thread, creating one if none is idle. Idle threads end after 60 seconds.
     */
    constructor(lambda: `Util$$ExternalSyntheticLambda1`) {
        this.classId = 15
        this.delegate = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), lambda)
    }

    val classId: Int
    @JvmField
    var delegate: Any? = null

    constructor(classId: Int, delegate: Any?) {
        this.classId = classId
        this.delegate = delegate
    }

    /**
     * The delegate depends on classId. Any id not listed here gets a DrawCache; id 1 leaves
     * delegate null. Instances built with the two-argument constructor skip this table entirely.
     */
    constructor(classId: Int) {
        this.classId = classId
        when (classId) {
            1 -> {
            }
            2 -> {
                // The inner instance starts with a null delegate until setType fills it.
                this.delegate = ConnectionPool(1)
            }
            4 -> {
                this.delegate = HashMap<String?, Any?>()
            }
            5 -> {
                this.delegate = Handler.createAsync(Looper.getMainLooper())
            }
            14 -> {
                this.delegate = ConcurrentHashMap<Any?, Any?>(16)
            }
            16 -> {
                this.delegate = LinkedHashSet<Any?>()
            }
            else -> {
                this.delegate = DrawCache(TaskRunner.INSTANCE, TimeUnit.MINUTES)
            }
        }
    }

    /**
     * Returns null when no map is registered for the descriptor, as well as when the key is
     * absent.
     */
    fun get(descriptor: SerialDescriptor, key: JsonPath.Tombstone): Any? {
        val cache = (delegate as ConcurrentHashMap<SerialDescriptor, Map<Any?, Any?>>).get(descriptor)
        return cache?.get(key)
    }

    fun setType() {
        val longType = NavType.LongType
        (delegate as ConnectionPool).delegate = longType
    }

    /**
     * Each key is cast to String?, so a map with non-String keys fails with ClassCastException.
     */
    fun putAll(from: HashMap<*, *>) {
        for (entry in from.entries) {
            put(entry.key as String?, entry.value)
        }
    }

    /**
     * Only boxed primitives, String and arrays of them are accepted. Primitive arrays are stored
     * as boxed object arrays, so a stored IntArray is read back as Array<Int>. null is stored as
     * is; any other type throws.
     */
    fun put(key: String?, value: Any?) {
        val delegateMap = delegate as HashMap<String?, Any?>
        when (value) {
            null -> delegateMap.put(key, null)
            else -> {
                val valueClass: Class<*> = value.javaClass
                when (valueClass) {
                    Boolean::class.javaObjectType, Byte::class.javaObjectType, Int::class.javaObjectType,
                    Long::class.javaObjectType, Float::class.javaObjectType, Double::class.javaObjectType,
                    String::class.java, Array<Boolean>::class.java, Array<Byte>::class.java,
                    Array<Int>::class.java, Array<Long>::class.java, Array<Float>::class.java,
                    Array<Double>::class.java, Array<String>::class.java -> delegateMap.put(key, value)
                    BooleanArray::class.java -> {
                        val booleans = value as BooleanArray
                        delegateMap.put(key, Array(booleans.size) { booleans[it] })
                    }
                    ByteArray::class.java -> {
                        val bytes = value as ByteArray
                        delegateMap.put(key, Array(bytes.size) { bytes[it] })
                    }
                    IntArray::class.java -> {
                        val ints = value as IntArray
                        delegateMap.put(key, Array(ints.size) { ints[it] })
                    }
                    LongArray::class.java -> {
                        val longs = value as LongArray
                        delegateMap.put(key, Array(longs.size) { longs[it] })
                    }
                    FloatArray::class.java -> {
                        val floats = value as FloatArray
                        delegateMap.put(key, Array(floats.size) { floats[it] })
                    }
                    DoubleArray::class.java -> {
                        val doubles = value as DoubleArray
                        delegateMap.put(key, Array(doubles.size) { doubles[it] })
                    }
                    else -> {
                        throw IllegalArgumentException(
                            "Key $key has invalid type $valueClass")
                    }
                }
            }
        }
    }

    /**
     * Lookups here always miss and trimMemory does nothing. Writes are passed to the weak cache
     * together with the bitmap's allocation size.
     */
    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = ImageLoaders.getAllocationByteCountCompat(bitmap)
        (delegate as WeakMemoryCache).set(key, bitmap, extras, size)
    }

    override fun trimMemory(level: Int) {
    }

    override fun onResultReceived(resultCode: Int, resultData: Serializable?) {
        // Codes missing from this list, including 9, map to an empty name.
        val resultName = if (resultCode == 1) "RESULT_INSTALL_SUCCESS" else if (resultCode == 2) "RESULT_ALREADY_INSTALLED" else if (resultCode == 3) "RESULT_UNSUPPORTED_ART_VERSION" else if (resultCode == 4) "RESULT_NOT_WRITABLE" else if (resultCode == 5) "RESULT_DESIRED_FORMAT_UNSUPPORTED" else if (resultCode == 6) "RESULT_BASELINE_PROFILE_NOT_FOUND" else if (resultCode == 7) "RESULT_IO_EXCEPTION" else if (resultCode == 8) "RESULT_PARSE_EXCEPTION" else if (resultCode == 10) "RESULT_INSTALL_SKIP_FILE_SUCCESS" else if (resultCode == 11) "RESULT_DELETE_SKIP_FILE_SUCCESS" else ""
        // Only codes 6, 7 and 8 are logged, with resultData treated as the Throwable. Every code
        // is still forwarded to the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, resultData as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    fun accept(client: Any?, completionSource: Any?) {
        when (classId) {
            9 -> {
                val activity = client as zap
                val source = completionSource as TaskCompletionSource<Any?>
                val service = activity.getService() as zai
                val obtainAndWriteInterfaceToken = Parcel.obtain()
                obtainAndWriteInterfaceToken.writeInterfaceToken(service.zab)
                val telemetryData = delegate as TelemetryData?
                if (telemetryData == null) {
                    obtainAndWriteInterfaceToken.writeInt(0)
                } else {
                    obtainAndWriteInterfaceToken.writeInt(1)
                    telemetryData.writeToParcel(obtainAndWriteInterfaceToken, 0)
                }
                try {
                    // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read. The caller's task is
                    // completed with null once the transaction has been sent, and the request
                    // parcel is recycled even if transact throws.
                    service.zaa.transact(1, obtainAndWriteInterfaceToken, null, 1)
                } finally {
                    obtainAndWriteInterfaceToken.recycle()
                }
                source.zza.zzb(null)
            }
            else -> {
                val taskCompletionSource = completionSource as TaskCompletionSource<Any?>
                val activity = client as zzdz
                val request = delegate as CurrentLocationRequest
                val availableFeatures = activity.getAvailableFeatures()
                // The callback form of the location request needs the
                // "location_updates_with_callback" feature at version 1 or higher. Otherwise the
                // one-shot call is tried, then the update registration.
                val isCallbackAvailable = if (availableFeatures != null) {
                    var found = false
                    var feature: Feature? = null
                    for (item in availableFeatures) {
                        if (item.zza == "location_updates_with_callback") {
                            found = true
                            feature = item
                            break
                        }
                    }
                    (found && feature != null && feature.getVersion() >= 1L)
                } else {
                    false
                }
                if (isCallbackAvailable) {
                    val service = activity.getService() as zzu
                    val callback = zzdk(taskCompletionSource)
                    val requestHolder = zzee(4, null, callback, null, null)
                    val obtainAndWriteInterfaceToken = Parcel.obtain()
                    obtainAndWriteInterfaceToken.writeInterfaceToken(service.zab)
                    zzc.zzb(obtainAndWriteInterfaceToken, request)
                    zzc.zzb(obtainAndWriteInterfaceToken, requestHolder)
                    val recycleAndReadStrongBinder = service.zzb(obtainAndWriteInterfaceToken, 92)
                    val readStrongBinder = recycleAndReadStrongBinder.readStrongBinder()
                    if (readStrongBinder != null) {
                        // The returned cancel token is not kept.
                        val isLocalCancelToken = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is ICancelToken
                    }
                    recycleAndReadStrongBinder.recycle()
                    return
                }

                val availableFeatures2 = activity.getAvailableFeatures()
                // The one-shot call needs "get_current_location" at version 2 or higher.
                val isOneShotAvailable = if (availableFeatures2 != null) {
                    var found2 = false
                    var feature2: Feature? = null
                    for (item in availableFeatures2) {
                        if (item.zza == "get_current_location") {
                            found2 = true
                            feature2 = item
                            break
                        }
                    }
                    (found2 && feature2 != null && feature2.getVersion() >= 2L)
                } else {
                    false
                }
                if (isOneShotAvailable) {
                    val service = activity.getService() as zzu
                    val callback = zzdk(taskCompletionSource)
                    val obtainAndWriteInterfaceToken = Parcel.obtain()
                    obtainAndWriteInterfaceToken.writeInterfaceToken(service.zab)
                    zzc.zzb(obtainAndWriteInterfaceToken, request)
                    obtainAndWriteInterfaceToken.writeStrongBinder(callback)
                    val recycleAndReadStrongBinder = service.zzb(obtainAndWriteInterfaceToken, 87)
                    val readStrongBinder = recycleAndReadStrongBinder.readStrongBinder()
                    if (readStrongBinder != null) {
                        // The returned cancel token is not kept.
                        val isLocalCancelToken = readStrongBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken") is ICancelToken
                    }
                    recycleAndReadStrongBinder.recycle()
                    return
                }

                // Neither call is available: fall back to a location update registration.
                val listener = zzdh(activity, taskCompletionSource)
                val listenerHolder = EmojiCompat.CompatInternal19(listener)
                Objects.requireNonNull(listenerHolder.mMetadataRepo as ListenerHolder.ListenerKey<*>?)
                val operation = OperationImpl(listenerHolder, taskCompletionSource)

                val taskCompletedCallback = TaskCompletionSource<Any?>()
                val builder = LocationRequest.Builder(request.zzc, 0L)
                builder.zzc = 0L
                val durationMillis = request.zzd
                // checkArgument throws unless the request duration is positive.
                zzah.checkArgument("durationMillis must be greater than 0", durationMillis > 0L)
                builder.zze = durationMillis
                builder.setGranularity(request.zzb)
                builder.setMaxUpdateAgeMillis(request.zza)
                builder.zzl = request.zze
                val throttleBehavior = request.zzf
                // Only throttle values 0, 1 and 2 are accepted; anything else throws before a
                // request is built.
                if (throttleBehavior != 0 && throttleBehavior != 1 && throttleBehavior != 2) {
                    throw IllegalArgumentException(
                        String.format("throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior))
                }
                builder.zzk = throttleBehavior
                builder.zzh = true
                builder.zzm = request.zzg
                val parsedRequest = builder.build()
                val keyName = Objects.requireNonNull(listenerHolder.mMetadataRepo as ListenerHolder.ListenerKey<*>?)
                val callbackSupported = activity.getAvailableFeatures()
                    ?.firstOrNull { it.zza == "location_updates_with_callback" }
                    ?.let { it.getVersion() >= 1L } ?: false

                // The registration map is read and written under its own lock so two calls for the
                // same key cannot both register. A second registration for a key throws unless the
                // callback feature is present, in which case the existing entry is passed along
                // with the new request.
                synchronized(activity.zzg) {
                    val existing = activity.zzg.get(keyName) as zzdv?
                    if (existing != null && !callbackSupported) {
                        throw IllegalStateException()
                    }
                    val registration = zzdv(operation)
                    activity.zzg.put(keyName, registration)
                    if (callbackSupported) {
                        val service = activity.getService() as zzu
                        val clientKey = System.identityHashCode(keyName.zaa)
                        val name = "${keyName.zab}@$clientKey"
                        val requestHolder = zzee(2, existing, registration, null, name)
                        val legacyCallback = zzdj(null, taskCompletedCallback)
                        val obtainAndWriteInterfaceToken = Parcel.obtain()
                        obtainAndWriteInterfaceToken.writeInterfaceToken(service.zab)
                        zzc.zzb(obtainAndWriteInterfaceToken, requestHolder)
                        zzc.zzb(obtainAndWriteInterfaceToken, parsedRequest)
                        obtainAndWriteInterfaceToken.writeStrongBinder(legacyCallback)
                        service.zzc(obtainAndWriteInterfaceToken, 88)
                    } else {
                        val service = activity.getService() as zzu
                        val updateRequest = zzeg(parsedRequest, null, false, false, false, false, Long.MAX_VALUE)
                        val callback = zzdd(taskCompletedCallback, registration)
                        val clientKey = System.identityHashCode(keyName.zaa)
                        val name = "${keyName.zab}@$clientKey"
                        val requestHolder = zzei(1, updateRequest, null, registration, null, callback, name)
                        val obtainAndWriteInterfaceToken = Parcel.obtain()
                        obtainAndWriteInterfaceToken.writeInterfaceToken(service.zab)
                        zzc.zzb(obtainAndWriteInterfaceToken, requestHolder)
                        service.zzc(obtainAndWriteInterfaceToken, 59)
                    }
                }
                // A failed registration is passed on to the caller's task.
                val registrationTask = taskCompletedCallback.zza
                // Only failure is forwarded to the caller's task. A location, if one arrives,
                // completes that task through the listener instead.
                val failureForwarder = ConnectionPool(13, taskCompletionSource)
                val completeCallback = zzj(TaskExecutors.MAIN_THREAD, failureForwarder)
                (registrationTask.zzb as zzr).zza(completeCallback)
                registrationTask.zzi()
            }
        }
    }

    override fun notifyListener(listener: Any) {
        when (classId) {
            11 -> {
                val listenerImpl = listener as zzdh
                val locations = (delegate as LocationResult).zzb
                // The newest location is the last one in the result; an empty result completes the
                // task with null. trySetResult leaves an already-completed task untouched.
                val lastLocation = if (locations.size == 0) null else locations.get(locations.size - 1) as Location
                listenerImpl.zza.trySetResult(lastLocation)
                try {
                    val target = listenerImpl.zzb
                    if (TextUtils.isEmpty("GetCurrentLocation")) {
                        throw IllegalArgumentException("Listener type must not be empty")
                    }
                    // The listener is removed once a result is set. A RemoteException from that
                    // removal is ignored because the result has already been delivered.
                    target.zzw(ListenerHolder.ListenerKey(listenerImpl), TaskCompletionSource<Any?>())
                } catch (re: RemoteException) {
                }
            }
            else -> {
                val impl = listener as zzdh
                val operationImpl = (delegate as zzdv).zza
                val taskCompletionSource = operationImpl.mOperationFuture as TaskCompletionSource<Any?>
                // Completes the registration's task with null; trySetResult means a repeat
                // notification has no effect.
                taskCompletionSource.trySetResult(null)
            }
        }
    }

    override fun onComplete(task: zzw<Any?>) {
        // Successful tasks are ignored here. A failed task must carry an exception; requireNonNull
        // throws if it does not.
        if (!task.isSuccessful()) {
            val exception = Objects.requireNonNull(task.getException())
            val taskCompletionSource = delegate as TaskCompletionSource<Any?>
            taskCompletionSource.trySetException(exception)
        }
    }

    fun commitAndOpenSnapshot(): RealDiskCache.RealSnapshot? {
        val editor = delegate as DiskLruCache.Editor
        val diskLruCache = editor.`this$0` as DiskLruCache
        val snapshot: DiskLruCache.Snapshot?
        synchronized(diskLruCache) {
            editor.complete(true)
            snapshot = diskLruCache.get((editor.entry as DiskLruCache.Entry).key)
        }
        if (snapshot != null) {
            return RealDiskCache.RealSnapshot(snapshot)
        }
        return null
    }
}
