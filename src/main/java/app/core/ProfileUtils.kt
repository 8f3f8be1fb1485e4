/*
 * Gathers several groups of static helpers in one object. The profile code reads and writes a
 * binary format made of per-dex headers, ascending index lists stored as 2-byte deltas, and method
 * flag bitmaps; readProfileV2 parses the header-then-body layout that serializeProfile writes, and
 * the sectioned writer also emits a table of section offsets. The module code splits a qualified
 * name into a class and a function, finds the Kotlin function by reflection, and calls it with
 * arguments taken from the application, its environment or defaults. The Parcel writers frame
 * optional fields with a header whose length is filled in after the data is written. The Compose
 * functions build a live TV browser: liveTvBrowserScreen resolves its view model, then composes
 * categoryPanel, a search field and channelGrid, passing focus handles and change flags down to
 * them.
 */
package app.core

import android.graphics.Paint
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier as JModifier
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.BitSet
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import unnamed.KeyHashUpdater

object ProfileUtils {

    @JvmField
    val defaultConfig: ComposableContent = ComposableContent(-591485424, IndexedLambda(15, 0.toByte()), false)

    @JvmField
    val emptyCache: FlagState = FlagState(false)

    @JvmField
    val PROF_MAGIC = byteArrayOf(112, 114, 111, 0)

    @JvmField
    val PROFM_MAGIC = byteArrayOf(112, 114, 109, 0)

    @JvmField
    val cacheLock: SizedBuffer = SizedBuffer(18)

    /**
     * Runs block on scope first, so the listeners below see its effect, and then notifies four
     * listener lists in a fixed order. Target listeners get the whole target, x listeners get its
     * x part, and both y lists get its y part. scope.target() is read again for each call rather
     * than cached once. An empty list is simply skipped.
     */
    @JvmStatic
    fun applyBlock(scope: ConfigScope, block: Function1<Any?, Any?>) {
        block.invoke(scope)
        for (listener in scope.targetListeners as ArrayList<Listener>) {
            listener.callback.invoke(scope.target())
        }
        for (listener in scope.xListeners as ArrayList<Listener>) {
            listener.callback.invoke(scope.target().x)
        }
        for (listener in scope.yListeners as ArrayList<Listener>) {
            listener.callback.invoke(scope.target().y)
        }
        for (listener in scope.yExtraListeners as ArrayList<Listener>) {
            listener.callback.invoke(scope.target().y)
        }
        // Each value binding writes a BindingEntry holding its value under the same
        // ConfigKeys.binding key of target().y. With several bindings, the writes happen one after
        // another in list order.
        for (binding in scope.valueBindings as ArrayList<Binding>) {
            val target = scope.target()
            val value = binding.value
            target.y.set(ConfigKeys.binding, BindingEntry(value, null, 2, false))
        }
    }

    /**
     * Passes the element and its index to f and casts the result to FocusHandle. An index outside
     * the list fails at list[index] before f runs, and a result of another type fails with
     * ClassCastException.
     */
    @JvmStatic
    fun invokeAt(index: Int, list: List<*>, f: Function2<Any?, Any?, Any?>): FocusHandle {
        return f.invoke(list[index], index) as FocusHandle
    }

    /**
     * The check is inverted: null means the subject passed wa.matches. The description is returned
     * only as the reason it did not pass.
     */
    @JvmStatic
    fun getDescriptionIfNot(wa: DescribedCheck, problem: CheckSubject): String? {
        if (!wa.matches(problem)) {
            return wa.description
        }
        return null
    }

    /**
     * Resolves a name such as com.example.AppKt.module or com.example.App#module into a function
     * and calls it with the application. The text before the last '.' or '#' is loaded as a class,
     * and the text after it is the function name. Lookup runs in three stages, and each returns
     * once it has called something. First comes a static function with no instance parameter. Next
     * is a class implementing Function1, built through its no-argument constructor. Last is a
     * function declared on a Kotlin class, called on its object instance or on an instance built
     * from an applicable constructor.
     */
    @JvmStatic
    suspend fun loadModuleFunction(loader: ClassLoader, name: String, application: ServerApplication, injector: ModuleInjector) {
        val separators = ".#".toCharArray()
        val methodIndex = TextOps.lastIndexOfAny(name, separators, TextOps.lastIndex(name))
        // With no separator there is no class part to load, for example a bare name like module.
        if (methodIndex == -1) {
            throw ModuleLoadException(TextHelpers.wrapWith('\'', "Module function cannot be found for the fully qualified name '", name))
        }
        val methodName = name.substring(0, methodIndex)
        val className = name.substring(methodIndex + 1)
        ModuleSupport.threadState
        var cls: Class<*>? = null
        // A missing class becomes a ModuleLoadException naming the full input, so a bad class and
        // a missing separator surface as the same exception type.
        try {
            cls = loader.loadClass(methodName)
        } catch (t: ClassNotFoundException) {
        }
        if (cls == null) {
            throw ModuleLoadException(TextHelpers.wrapWith('\'', "Module function cannot be found for the fully qualified name '", name))
        }
        // Only static methods are considered here. For each one, the matching Kotlin function is
        // looked up below so that its parameter kinds and name can be inspected.
        val staticMethods = ArrayList<Method>()
        for (method in cls.methods) {
            if (JModifier.isStatic(method.modifiers)) {
                staticMethods.add(method)
            }
        }
        val functions = ArrayList<ReflectFunction>()
        for (method in staticMethods) {
            var function: ReflectFunction?
            if (JModifier.isStatic(method.modifiers)) {
                val header = Internals.readHeader(method.declaringClass)
                val kind = if (header != null) header.data.kind as HeaderKind else null
                // HeaderKindMapping turns the declaring class's header kind into an index. Indices
                // 1, 2 and 3 are treated as package-level containers whose members are searched. A
                // missing header or any other index falls through to lookup on the class itself.
                val kindIndex = if (kind == null) -1 else HeaderKindMapping.indices[kind.ordinal]
                val container = if (kindIndex != 1 && kindIndex != 2 && kindIndex != 3) {
                    null
                } else {
                    PackageContainer(Objects.requireNonNull(method.declaringClass))
                }
                if (container != null) {
                    val members = (container.lazyData.value as PackageData).members.invoke()
                    function = FunctionLookup.find(members as Collection<*>, method)
                } else {
                    // Look for the method on the companion object first.
                    var companion: ReflectClass? = null
                    for (nested in ClassRefs.factory.classOf(method.declaringClass).nestedClasses() as Iterable<*>) {
                        if ((nested as ReflectClass).isCompanion()) {
                            companion = nested
                            break
                        }
                    }
                    // When the companion declares a method with the same name and parameter types,
                    // its Kotlin function is preferred. If nothing is found there, the search
                    // falls back to the declaring class, the same as when there is no companion.
                    if (companion != null) {
                        val companionClass = JavaClasses.javaClassOf(companion)
                        val parameterTypes = method.parameterTypes
                        CallerSupport.cache
                        var companionMethod: Method? = null
                        try {
                            companionMethod = companionClass.getDeclaredMethod(method.name, *parameterTypes)
                        } catch (e: NoSuchMethodException) {
                        }
                        function = if (companionMethod != null) {
                            FunctionLookup.find(MiscDefinitions.declaredFunctionsOf(companion), companionMethod)
                        } else {
                            null
                        }
                        if (function == null) {
                            function = FunctionLookup.find(MiscDefinitions.declaredFunctionsOf(ClassRefs.factory.classOf(method.declaringClass)), method)
                        }
                    } else {
                        function = FunctionLookup.find(MiscDefinitions.declaredFunctionsOf(ClassRefs.factory.classOf(method.declaringClass)), method)
                    }
                }
            } else {
                function = FunctionLookup.find(MiscDefinitions.declaredFunctionsOf(ClassRefs.factory.classOf(method.declaringClass)), method)
            }
            // Static methods without a Kotlin counterpart are dropped, so plain Java statics never
            // become candidates.
            if (function != null) {
                functions.add(function)
            }
        }
        // Candidates must carry the requested function name and pass
        // ModuleSupport.isModuleFunction. selectFunction then picks one of them or returns null.
        val candidates = ArrayList<ReflectFunction>()
        for (function in functions) {
            if (function.name == className && ModuleSupport.isModuleFunction(function)) {
                candidates.add(function)
            }
        }
        val selected = ModuleSupport.selectFunction(candidates)
        if (selected != null) {
            val parameters = selected.parameters
            // A candidate that needs an instance is not called here. Control falls through to the
            // lambda stage and the class stage, which can supply an instance.
            if (parameters.none { (it as ReflectParameter).kind == ParameterKind.INSTANCE }) {
                callModuleFunction(null, selected, application, injector)
                return
            }
        }
        // A class that implements Function1 is treated as a lambda. Only a zero-parameter
        // constructor can build it, so a lambda whose constructor takes captured values is
        // rejected. A NoSuchMethodError raised in this block is swallowed, and lookup continues
        // with the class stage.
        try {
            if (Function1::class.java.isAssignableFrom(cls)) {
                val ctors = cls.declaredConstructors
                if (ctors.isEmpty()) {
                    throw ModuleLoadException("Module function cannot be instantiated '$name'")
                }
                var ctor: Constructor<*>? = null
                for (candidate in ctors) {
                    if (candidate.parameterCount == 0) {
                        ctor = candidate
                        break
                    }
                }
                if (ctor == null) {
                    throw ModuleLoadException("Module function with captured variables cannot be instantiated '$name'")
                }
                // Setting isAccessible lets a non-public constructor be called. The new instance
                // is invoked with the application as its single argument.
                ctor.isAccessible = true
                val instance = ctor.newInstance() as Function1<Any?, Any?>
                instance.invoke(application)
                return
            }
        } catch (e: NoSuchMethodError) {
        }
        // Only a class whose Kotlin Metadata annotation has kind 1, the kind for a class, is
        // turned into a class reference. A class without metadata or with any other kind ends in
        // ModuleLoadException.
        val metadata = cls.getAnnotation(Metadata::class.java)
        val moduleClass = if ((if (metadata == null || metadata.kind != 1) null else metadata) != null) {
            ClassRefs.factory.classOf(cls)
        } else {
            null
        }
        if (moduleClass == null) {
            throw ModuleLoadException(TextHelpers.wrapWith('\'', "Module function cannot be found for the fully qualified name '", name))
        }
        val classFunctions = MiscDefinitions.declaredFunctionsOf(moduleClass)
        val matching = ArrayList<ReflectFunction>()
        for (item in classFunctions) {
            val function = item as ReflectFunction
            if (function.name == className && ModuleSupport.isModuleFunction(function)) {
                matching.add(function)
            }
        }
        // Unlike the other failures in this method, a missing matching member function throws
        // ClassNotFoundException.
        val function = ModuleSupport.selectFunction(matching)
            ?: throw ClassNotFoundException(TextHelpers.wrapWith('\'', "Module function cannot be found for the fully qualified name '", name))
        // objectInstance is non-null for an object declaration, and that instance is used
        // directly; otherwise an instance is built below.
        var instance = moduleClass.objectInstance()
        if (instance == null) {
            // Only constructors taking optional, environment or application parameters can be used.
            val applicable = ArrayList<ReflectFunction>()
            // A constructor qualifies only if every parameter is optional, of the environment type
            // or of the application type, because those are the values callModuleFunction can
            // supply without injection. For example, (env, port = 80) qualifies but (env, name:
            // String) does not.
            outer@ for (item in moduleClass.constructors() as Iterable<*>) {
                val constructor = item as ReflectFunction
                for (parameter in constructor.parameters as List<ReflectParameter>) {
                    if (!parameter.isOptional() && !ModuleSupport.isParameterOfType(parameter, ModuleSupport.environmentClass) &&
                        !ModuleSupport.isParameterOfType(parameter, ModuleSupport.applicationClass)) {
                        continue@outer
                    }
                }
                applicable.add(constructor)
            }
            val constructor = ModuleSupport.selectFunction(applicable)
            if (constructor == null) {
                // With no applicable constructor, the failure is reported through failWithClass
                // and nothing is called.
                ErrorReporting.failWithClass(moduleClass, "There are no applicable constructors found in class ")
                return
            }
            instance = callModuleFunction(null, constructor, application, injector)
        }
        // The function is called with the object or the constructed instance bound to its instance
        // parameter.
        callModuleFunction(instance, function, application, injector)
    }

    /**
     * Builds the key that names a dex file inside a profile. The separator is ':' for the two
     * colon-key versions and '!' for every other version. With sourceName base.apk, dexName
     * classes.dex gives base.apk. classes2.dex gives base.apk!classes2.dex, or
     * base.apk:classes2.dex under a colon version. A dexName that already holds a separator is
     * returned with its separators switched to the chosen one.
     */
    @JvmStatic
    fun toProfileKey(sourceName: String, dexName: String, headerMagic: ByteArray): String {
        var separator = "!"
        if (headerMagic.contentEquals(SharedDefinitions.colonKeyFlatVersion) || headerMagic.contentEquals(SharedDefinitions.colonKeyVersion)) {
            separator = ":"
        }
        // With no source name, the dex name is used alone, normalized to the chosen separator. For
        // example, base.apk:classes2.dex becomes base.apk!classes2.dex outside the colon versions.
        if (sourceName.isEmpty()) {
            if (separator == "!") {
                return dexName.replace(":", "!")
            }
            return if (separator == ":") dexName.replace("!", ":") else dexName
        }
        if (dexName == "classes.dex") {
            return sourceName
        }
        if (dexName.contains("!") || dexName.contains(":")) {
            if (separator == "!") {
                return dexName.replace(":", "!")
            }
            return if (separator == ":") dexName.replace("!", ":") else dexName
        }
        // A dex name ending in .apk is treated as a complete key and returned unchanged.
        if (dexName.endsWith(".apk")) {
            return dexName
        }
        if (headerMagic.contentEquals(SharedDefinitions.colonKeyFlatVersion) || headerMagic.contentEquals(SharedDefinitions.colonKeyVersion)) {
            separator = ":"
        }
        return sourceName + separator + dexName
    }

    /**
     * Reads the metadata block that follows a profile and merges it into allDexData, which was
     * read from the profile itself. Two metadata versions are accepted. Each stores a dex count,
     * the uncompressed size, the compressed size and the compressed payload, and the payload must
     * be followed by the end of the stream. Failures go through Errors.fail, and if that call
     * returns, null is returned.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileMetadata(inputStream: FileInputStream, version: ByteArray, desiredVersion: ByteArray, allDexData: Array<DexProfileData>): Array<DexProfileData>? {
        if (version.contentEquals(SharedDefinitions.metadataVersion1)) {
            // Version-1 metadata cannot serve the sectioned profile version, so asking for that
            // output fails with a message requesting a newer build.
            if (!SharedDefinitions.sectionedVersion.contentEquals(desiredVersion)) {
                if (version.contentEquals(SharedDefinitions.metadataVersion1)) {
                    // Arguments are evaluated left to right, so the compressed size is read inside
                    // the readCompressed call, after uncompressedSize. The stream order is
                    // therefore: count (1 byte), uncompressed size (4), compressed size (4),
                    // payload.
                    val numDexFiles = Encoding.readUInt(inputStream, 1).toInt()
                    val uncompressedSize = Encoding.readUInt(inputStream, 4)
                    val compressedData = Encoding.readCompressed(inputStream, Encoding.readUInt(inputStream, 4).toInt(), uncompressedSize.toInt())
                    // read() returns -1 at end of stream. Any other data after the payload is
                    // rejected as trailing content, except a single zero byte, which also passes
                    // the <= 0 test.
                    if (inputStream.read() <= 0) {
                        ByteArrayInputStream(compressedData).use { dataStream ->
                            return readDexFileMetadata(dataStream, numDexFiles, allDexData)
                        }
                    }
                    Errors.fail("Content found after the end of file")
                } else {
                    Errors.fail("Unsupported meta version")
                }
            } else {
                Errors.fail("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
            }
        } else if (version.contentEquals(SharedDefinitions.metadataVersion2)) {
            // Version 2 stores the dex count in 2 bytes instead of 1. Its payload goes to
            // readProfileLines, which matches entries by key rather than by position.
            val numDexFiles = Encoding.readUInt(inputStream, 2).toInt()
            val uncompressedSize = Encoding.readUInt(inputStream, 4)
            val compressedData = Encoding.readCompressed(inputStream, Encoding.readUInt(inputStream, 4).toInt(), uncompressedSize.toInt())
            if (inputStream.read() <= 0) {
                ByteArrayInputStream(compressedData).use { dataStream ->
                    return readProfileLines(dataStream, desiredVersion, numDexFiles, allDexData)
                }
            }
            Errors.fail("Content found after the end of file")
        } else {
            Errors.fail("Unsupported meta version")
        }
        return null
    }

    /**
     * Parses version-1 metadata. All per-dex headers (name length, class count, name) come first,
     * followed by every dex's class list, which is why the two loops cannot be merged. Entries
     * must match allDexData one to one and in the same order by dexName, and any mismatch gives
     * null. Matched entries are updated in place, and the same array is returned.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readDexFileMetadata(inputStream: ByteArrayInputStream, dexFileCount: Int, allDexData: Array<DexProfileData>): Array<DexProfileData>? {
        // An empty payload yields an empty array rather than allDexData, so callers then see no
        // dex entries at all.
        if (inputStream.available() == 0) {
            return emptyArray()
        }
        if (dexFileCount != allDexData.size) {
            Errors.fail("Mismatched number of dex files found in metadata")
            return null
        }
        val names = arrayOfNulls<String>(dexFileCount)
        val classCounts = IntArray(dexFileCount)
        for (i in 0 until dexFileCount) {
            val nameLength = Encoding.readUInt(inputStream, 2).toInt()
            classCounts[i] = Encoding.readUInt(inputStream, 2).toInt()
            val nameBytes = Encoding.readBytes(inputStream, nameLength)
            names[i] = String(nameBytes, StandardCharsets.UTF_8)
        }
        for (i in 0 until dexFileCount) {
            val dexData = allDexData[i]
            if (dexData.dexName != names[i]) {
                Errors.fail("Order of dexfiles in metadata did not match baseline")
                return null
            }
            dexData.classSetSize = classCounts[i]
            dexData.classIds = readIntArray(inputStream, dexData.classSetSize)
        }
        return allDexData
    }

    /**
     * Decodes a list stored as 2-byte deltas from the previous value, starting from 0. For
     * example, stored values 3, 2, 5 give 3, 5, 10. The writers in this object store ascending
     * ids, so each delta they produce is non-negative. Size 0 reads nothing and returns an empty
     * array.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readIntArray(inputStream: ByteArrayInputStream, size: Int): IntArray {
        val accumulator = IntArray(size)
        var current = 0
        for (i in 0 until size) {
            current += Encoding.readUInt(inputStream, 2).toInt()
            accumulator[i] = current
        }
        return accumulator
    }

    /**
     * Parses version-2 metadata. Each dex entry carries its own profile key and is matched to
     * allDexData by the file-name part of that key, so entry order does not matter. Each entry
     * holds: a 2-byte value that is skipped, the key length, the key, a 4-byte type id count, a
     * 2-byte class count, and then the delta-encoded class ids.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileLines(inputStream: ByteArrayInputStream, desiredVersion: ByteArray, dexFileCount: Int, allDexData: Array<DexProfileData>): Array<DexProfileData>? {
        if (inputStream.available() == 0) {
            return emptyArray()
        }
        if (dexFileCount != allDexData.size) {
            Errors.fail("Mismatched number of dex files found in metadata")
            return null
        }
        for (j in 0 until dexFileCount) {
            Encoding.readUInt(inputStream, 2)
            val keySize = Encoding.readUInt(inputStream, 2).toInt()
            val profileKey = String(Encoding.readBytes(inputStream, keySize), StandardCharsets.UTF_8)
            val typeIdCount = Encoding.readUInt(inputStream, 4)
            val classSetSize = Encoding.readUInt(inputStream, 2).toInt()
            var dexData: DexProfileData? = null
            if (allDexData.isNotEmpty()) {
                // The file name is the text after the first '!', or after the first ':' when there
                // is no '!'. A key like base.apk!classes2.dex matches dexName classes2.dex. A
                // separator at index 0, or no separator at all, leaves the whole key as the file
                // name.
                var colonIndex = profileKey.indexOf("!")
                if (colonIndex < 0) {
                    colonIndex = profileKey.indexOf(":")
                }
                val fileName = if (colonIndex > 0) profileKey.substring(colonIndex + 1) else profileKey
                for (dexData2 in allDexData) {
                    if (dexData2.dexName == fileName) {
                        dexData = dexData2
                        break
                    }
                }
            }
            if (dexData == null) {
                Errors.fail("Missing profile key: $profileKey")
                return null
            }
            // typeIdCount is stored for every version. The class list replaces the existing one
            // only when the desired output is colonKeyFlatVersion, but it is read in every case so
            // the stream stays aligned for the next entry.
            dexData.typeIdCount = typeIdCount
            val classIds = readIntArray(inputStream, classSetSize)
            if (desiredVersion.contentEquals(SharedDefinitions.colonKeyFlatVersion)) {
                dexData.classSetSize = classSetSize
                dexData.classIds = classIds
            }
        }
        return allDexData
    }

    /**
     * Reads a compressed profile body. Only compressedVersion is supported, laid out as dex count
     * (1 byte), uncompressed size (4), compressed size (4) and the payload, which must end the
     * stream. The payload is parsed by readProfileV2, with s passed on as the source name of every
     * entry.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileV1(inputStream: FileInputStream, magic: ByteArray, s: String): Array<DexProfileData>? {
        if (magic.contentEquals(SharedDefinitions.compressedVersion)) {
            val v1 = Encoding.readUInt(inputStream, 1).toInt()
            val uncompressedSize = Encoding.readUInt(inputStream, 4)
            val compressedData = Encoding.readCompressed(inputStream, Encoding.readUInt(inputStream, 4).toInt(), uncompressedSize.toInt())
            if (inputStream.read() <= 0) {
                ByteArrayInputStream(compressedData).use { dataStream2 ->
                    return readProfileV2(dataStream2, s, v1)
                }
            }
            Errors.fail("Content found after the end of file")
        } else {
            Errors.fail("Unsupported version")
        }
        return null
    }

    /**
     * Parses the uncompressed profile payload. First come all dex headers, in the order
     * writeDexFileHeader writes them: key length, class count, hot method region size, checksum,
     * method id count, key. Then, for each dex, come its hot method region, its delta-encoded
     * class ids and its method flag bitmap. Each dex gets a fresh IntArray and TreeMap that the
     * body loop fills. inputStream2 is the source name given to every entry.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readProfileV2(inputStream: ByteArrayInputStream, inputStream2: String, dexFileCount: Int): Array<DexProfileData>? {
        if (inputStream.available() == 0) {
            return emptyArray()
        }
        val allDexData = Array(dexFileCount) {
            val nameLength = Encoding.readUInt(inputStream, 2).toInt()
            val classCount = Encoding.readUInt(inputStream, 2).toInt()
            val profileSize = Encoding.readUInt(inputStream, 4)
            val dexChecksum = Encoding.readUInt(inputStream, 4)
            val numMethods = Encoding.readUInt(inputStream, 4)
            val dexName = Encoding.readBytes(inputStream, nameLength)
            DexProfileData(
                inputStream2,
                String(dexName, StandardCharsets.UTF_8),
                dexChecksum,
                classCount,
                profileSize.toInt(),
                numMethods.toInt(),
                IntArray(classCount),
                TreeMap<Int, Int>()
            )
        }
        for (dexData in allDexData) {
            val available = inputStream.available()
            val hotMethodRegionSize = dexData.hotMethodRegionSize
            val classCount = dexData.numMethodIds
            val methodFlags = dexData.methods as TreeMap<Int, Int>
            // The hot method region has a known byte length, so the loop stops once exactly that
            // many bytes are consumed; available() counts down as bytes are read. For example, 500
            // bytes available and a 40-byte region give a stop mark of 460.
            val profileReadStart = available - hotMethodRegionSize
            var lastMethodIndex = 0
            while (inputStream.available() > profileReadStart) {
                // Method indices are deltas from the previous one, and each listed method gets
                // flag 1. The count that follows gives the inline entries, which are read and
                // discarded.
                lastMethodIndex += Encoding.readUInt(inputStream, 2).toInt()
                methodFlags[lastMethodIndex] = 1
                for (k in Encoding.readUInt(inputStream, 2).toInt() downTo 1) {
                    Encoding.readUInt(inputStream, 2)
                    var inlineInfoSize = Encoding.readUInt(inputStream, 1).toInt()
                    // Inline entries with a size byte of 6 or 7 carry no further data. Any other
                    // value is a count of groups, each a 1-byte value followed by a counted list
                    // of 2-byte values, and all of it is skipped. writeClassDeltas always writes a
                    // count of 0, so payloads it produced have no inline entries.
                    if (inlineInfoSize != 6 && inlineInfoSize != 7) {
                        while (inlineInfoSize > 0) {
                            Encoding.readUInt(inputStream, 1)
                            for (l in Encoding.readUInt(inputStream, 1).toInt() downTo 1) {
                                Encoding.readUInt(inputStream, 2)
                            }
                            inlineInfoSize--
                        }
                    }
                }
            }
            // Going past the stop mark means a malformed region. The whole result is rejected
            // rather than continuing to read from a wrong position.
            if (inputStream.available() != profileReadStart) {
                Errors.fail("Read too much data during profile line parse")
                return null
            }
            dexData.classIds = readIntArray(inputStream, dexData.classSetSize)
            // The bitmap holds two blocks of numMethodIds bits, rounded up to whole bytes. For 10
            // methods, (20 + 7) and ~7 is 24 bits, or 3 bytes. A set bit k in the first block adds
            // flag 2 to method k, and a set bit k + numMethodIds adds flag 4. Both are ORed with
            // any flag 1 from the hot region, so method 3 listed as hot with both bits set ends
            // with flags 7.
            val methodBitmap = BitSet.valueOf(Encoding.readBytes(inputStream, (classCount * 2 + 7 and 7.inv()) / 8))
            for (key in 0 until classCount) {
                var methodFlagSet = if (methodBitmap.get(key)) 2 else 0
                if (methodBitmap.get(key + classCount)) {
                    methodFlagSet = methodFlagSet or 4
                }
                if (methodFlagSet != 0) {
                    val currentFlags = methodFlags[key] ?: 0
                    methodFlags[key] = methodFlagSet or currentFlags
                }
            }
        }
        return allDexData
    }

    /**
     * Serializes allDexData in the layout chosen by version and returns false only for a version
     * it does not recognize. The sectioned version builds three sections in memory and writes a
     * table of contents before them. The compressed and interleaved versions wrap
     * serializeProfile's payload, while the colon and flat versions are written uncompressed.
     * Every key comes from toProfileKey with the matching version, so separators follow that
     * version.
     */
    @JvmStatic
    fun writeProfile(byteArrayOutputStream: ByteArrayOutputStream, version: ByteArray, allDexData: Array<DexProfileData>): Boolean {
        val flatVersion = SharedDefinitions.colonKeyFlatVersion
        val colonVersion = SharedDefinitions.colonKeyVersion
        val sectionedVersion = SharedDefinitions.sectionedVersion
        if (version.contentEquals(sectionedVersion)) {
            val sections = ArrayList<WritableSection>(3)
            val sectionBytes = ArrayList<ByteArray>(3)
            // Dex files section: a 2-byte count, then for each dex its checksum, type id count and
            // method id count (4 bytes each), the key length (2 bytes) and the key. expectedSize
            // adds 14 bytes plus the key per entry. A mismatch with the bytes actually produced
            // throws IllegalStateException before anything reaches the output.
            val dexFilesSection = ByteArrayOutputStream().use { out ->
                Encoding.writeUInt16(out, allDexData.size)
                var expectedSize = 2
                for (dexData in allDexData) {
                    Encoding.writeUInt(out, dexData.dexChecksum, 4)
                    Encoding.writeUInt(out, dexData.typeIdCount, 4)
                    Encoding.writeUInt(out, dexData.numMethodIds.toLong(), 4)
                    val profileKey = toProfileKey(dexData.sourceName, dexData.dexName, sectionedVersion)
                    expectedSize += 14
                    val keySize = profileKey.toByteArray(StandardCharsets.UTF_8).size
                    Encoding.writeUInt16(out, keySize)
                    expectedSize += keySize
                    out.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + bytes.size)
                }
                WritableSection(bytes, 1, false)
            }
            sections.add(dexFilesSection)
            // Classes section: for each dex, its index and class count (2 bytes each), then its
            // class ids as 2-byte deltas. For example, ids 4, 9, 10 are written as 4, 5, 1. The
            // size check counts classSetSize entries, so it throws if classIds holds a different
            // number of ids.
            val classesSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in allDexData.indices) {
                    val dexData = allDexData[index]
                    Encoding.writeUInt16(out, index)
                    expectedSize += 4
                    Encoding.writeUInt16(out, dexData.classSetSize)
                    expectedSize += dexData.classSetSize * 2
                    var lastClassId = 0
                    for (classId in dexData.classIds) {
                        Encoding.writeUInt16(out, classId - lastClassId)
                        lastClassId = classId
                    }
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + bytes.size)
                }
                WritableSection(bytes, 3, true)
            }
            sections.add(classesSection)
            // Methods section: for each dex, its index (2 bytes), a 4-byte size, the OR of all its
            // method flags (2 bytes), the flag bitmap and the hot method list. The size field
            // covers the flags, bitmap and list. The index and the size field itself are the extra
            // 6 bytes added to expectedSize.
            val methodsSection = ByteArrayOutputStream().use { out ->
                var expectedSize = 0
                for (index in allDexData.indices) {
                    val dexData = allDexData[index]
                    // The ORed flags decide which bitmap blocks writeFlagsBitmap emits. The same
                    // value is written just before the bitmap.
                    var flags = 0
                    for (entry in dexData.methods.entries) {
                        flags = flags or (entry.value as Int)
                    }
                    val bitmap = ByteArrayOutputStream().use { bitmapOut ->
                        writeFlagsBitmap(bitmapOut, flags, dexData)
                        bitmapOut.toByteArray()
                    }
                    val methodLines = ByteArrayOutputStream().use { linesOut ->
                        writeClassDeltas(linesOut, dexData)
                        linesOut.toByteArray()
                    }
                    Encoding.writeUInt16(out, index)
                    val sectionSize = bitmap.size + 2 + methodLines.size
                    expectedSize += 6
                    Encoding.writeUInt(out, sectionSize.toLong(), 4)
                    Encoding.writeUInt16(out, flags)
                    out.write(bitmap)
                    out.write(methodLines)
                    expectedSize += sectionSize
                }
                val bytes = out.toByteArray()
                if (expectedSize != bytes.size) {
                    throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + bytes.size)
                }
                WritableSection(bytes, 4, true)
            }
            sections.add(methodsSection)
            // The table is a 4-byte section count followed, per section, by four 4-byte words:
            // zero-based type, offset, stored size and uncompressed size. The first offset, 4 + 4
            // + 4 + 3 × 16 = 60, is 8 more than the 52 table bytes written here, so offsets count
            // 8 bytes that come before the section count. Each later offset grows by the stored
            // length of the section before it. For example, a 40-byte dex section at 60 puts the
            // next section at 100.
            val headerWord = 4L
            var offset = headerWord + headerWord + 4L + sections.size * 16
            Encoding.writeUInt(byteArrayOutputStream, sections.size.toLong(), 4)
            for (section in sections) {
                val bytes = section.bytes
                // Section type ids are stored zero-based.
                val typeId = when (section.type) {
                    1 -> 0L
                    2 -> 1L
                    3 -> 2L
                    4 -> 3L
                    5 -> 4L
                    else -> throw NullPointerException()
                }
                Encoding.writeUInt(byteArrayOutputStream, typeId, 4)
                Encoding.writeUInt(byteArrayOutputStream, offset, 4)
                val length: Int
                // A compressed section stores its compressed length and its original length. An
                // uncompressed one stores its length and 0 in the second word.
                if (section.compress) {
                    val uncompressedSize = bytes.size.toLong()
                    val compressed = Encoding.compress(bytes)
                    sectionBytes.add(compressed)
                    Encoding.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                    Encoding.writeUInt(byteArrayOutputStream, uncompressedSize, 4)
                    length = compressed.size
                } else {
                    sectionBytes.add(bytes)
                    Encoding.writeUInt(byteArrayOutputStream, bytes.size.toLong(), 4)
                    Encoding.writeUInt(byteArrayOutputStream, 0L, 4)
                    length = bytes.size
                }
                offset += length.toLong()
            }
            // Section data is written only after the whole table, in the same order in which the
            // offsets were assigned.
            for (bytes in sectionBytes) {
                byteArrayOutputStream.write(bytes)
            }
        } else {
            val compressedVersion = SharedDefinitions.compressedVersion
            if (version.contentEquals(compressedVersion)) {
                // Compressed layout: dex count (1 byte), uncompressed payload size (4), compressed
                // size (4), then the compressed payload from serializeProfile. This is the order
                // readProfileV1 reads.
                val profileBytes = serializeProfile(allDexData, compressedVersion)
                Encoding.writeUInt(byteArrayOutputStream, allDexData.size.toLong(), 1)
                Encoding.writeUInt(byteArrayOutputStream, profileBytes.size.toLong(), 4)
                val compressed = Encoding.compress(profileBytes)
                Encoding.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                byteArrayOutputStream.write(compressed)
                return true
            }
            if (version.contentEquals(colonVersion)) {
                // Colon layout, uncompressed. For each dex: key length, class count, hot region
                // size, checksum and key, then each method index followed by a 0 word, then the
                // raw class ids without delta encoding. The hot region size is methods.size × 4
                // because each method takes two 2-byte words, and every method entry is listed
                // whatever its flags.
                Encoding.writeUInt(byteArrayOutputStream, allDexData.size.toLong(), 1)
                for (dexData in allDexData) {
                    val hotMethodRegionSize = dexData.methods.size * 4
                    val profileKey = toProfileKey(dexData.sourceName, dexData.dexName, colonVersion)
                    Encoding.writeUInt16(byteArrayOutputStream, profileKey.toByteArray(StandardCharsets.UTF_8).size)
                    Encoding.writeUInt16(byteArrayOutputStream, dexData.classIds.size)
                    Encoding.writeUInt(byteArrayOutputStream, hotMethodRegionSize.toLong(), 4)
                    Encoding.writeUInt(byteArrayOutputStream, dexData.dexChecksum, 4)
                    byteArrayOutputStream.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                    for (methodIndex in dexData.methods.keys as Set<Int>) {
                        Encoding.writeUInt16(byteArrayOutputStream, methodIndex)
                        Encoding.writeUInt16(byteArrayOutputStream, 0)
                    }
                    for (classId in dexData.classIds) {
                        Encoding.writeUInt16(byteArrayOutputStream, classId)
                    }
                }
            } else {
                val interleavedVersion = SharedDefinitions.compressedInterleavedVersion
                if (version.contentEquals(interleavedVersion)) {
                    val profileBytes = serializeProfile(allDexData, interleavedVersion)
                    Encoding.writeUInt(byteArrayOutputStream, allDexData.size.toLong(), 1)
                    Encoding.writeUInt(byteArrayOutputStream, profileBytes.size.toLong(), 4)
                    val compressed = Encoding.compress(profileBytes)
                    Encoding.writeUInt(byteArrayOutputStream, compressed.size.toLong(), 4)
                    byteArrayOutputStream.write(compressed)
                    return true
                }
                // Flat layout: a 2-byte dex count, then for each dex the key length, method count
                // and class count (2 bytes each), the checksum (4), the key, the method indices
                // and the raw class ids. Any other version reaches return false without having
                // written anything.
                if (!version.contentEquals(flatVersion)) {
                    return false
                }
                Encoding.writeUInt16(byteArrayOutputStream, allDexData.size)
                for (dexData in allDexData) {
                    val methods = dexData.methods
                    val profileKey = toProfileKey(dexData.sourceName, dexData.dexName, flatVersion)
                    Encoding.writeUInt16(byteArrayOutputStream, profileKey.toByteArray(StandardCharsets.UTF_8).size)
                    Encoding.writeUInt16(byteArrayOutputStream, methods.size)
                    Encoding.writeUInt16(byteArrayOutputStream, dexData.classIds.size)
                    Encoding.writeUInt(byteArrayOutputStream, dexData.dexChecksum, 4)
                    byteArrayOutputStream.write(profileKey.toByteArray(StandardCharsets.UTF_8))
                    for (methodIndex in methods.keys as Set<Int>) {
                        Encoding.writeUInt16(byteArrayOutputStream, methodIndex)
                    }
                    for (classId in dexData.classIds) {
                        Encoding.writeUInt16(byteArrayOutputStream, classId)
                    }
                }
            }
        }
        return true
    }

    /**
     * Writes the 16 fixed bytes (2 + 2 + 4 + 4 + 4) plus the key that serializeProfile counts for
     * each dex, in the order readProfileV2 reads them back. The key is encoded to UTF-8 twice,
     * once for its length and once for its bytes, and both encodings give the same result.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeDexFileHeader(byteArrayOutputStream: ByteArrayOutputStream, dexData: DexProfileData, profileKey: String) {
        val keyBytes = profileKey.toByteArray(StandardCharsets.UTF_8)
        Encoding.writeUInt16(byteArrayOutputStream, keyBytes.size)
        Encoding.writeUInt16(byteArrayOutputStream, dexData.classSetSize)
        Encoding.writeUInt(byteArrayOutputStream, dexData.hotMethodRegionSize.toLong(), 4)
        Encoding.writeUInt(byteArrayOutputStream, dexData.dexChecksum, 4)
        Encoding.writeUInt(byteArrayOutputStream, dexData.numMethodIds.toLong(), 4)
        byteArrayOutputStream.write(profileKey.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Builds one block of numMethodIds bits for each flag other than 1 that appears in flags, in
     * flag order, so an absent flag takes no space. For example, flags 7 with 10 method ids gives
     * two blocks: 20 bits, or 3 bytes. Method 3 with flag 4 lands in block 1 at bit 13, which is
     * bit 5 of byte 1. With flags 5, only the flag-4 block exists, and it starts at bit 0.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeFlagsBitmap(byteArrayOutputStream: ByteArrayOutputStream, flags: Int, dexData: DexProfileData) {
        val maxNumbers = dexData.numMethodIds
        val bitMap = ByteArray((Integer.bitCount(flags and 1.inv()) * maxNumbers + 7 and 7.inv()) / 8)
        for ((methodIndex, methodFlags) in dexData.methods as TreeMap<Int, Int>) {
            var flagIndex = 0
            var curFlag = 1
            while (curFlag <= 4) {
                // flagIndex advances only for flags present in flags, which keeps block positions
                // in step with the size computed above.
                if (curFlag != 1 && (flags and curFlag) != 0) {
                    if ((methodFlags and curFlag) == curFlag) {
                        val bitIndex = flagIndex * maxNumbers + methodIndex
                        val byteIndex = bitIndex / 8
                        bitMap[byteIndex] = ((1 shl (bitIndex % 8)) or bitMap[byteIndex].toInt()).toByte()
                    }
                    flagIndex++
                }
                curFlag = curFlag shl 1
            }
        }
        byteArrayOutputStream.write(bitMap)
    }

    /**
     * Writes the methods that carry flag 1 as index deltas, each followed by a 0 inline count, so
     * each method takes 4 bytes. Iteration follows the TreeMap's ascending keys, so the deltas are
     * never negative. For example, hot methods 5, 9 and 20 are written as 5, 4, 11.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeClassDeltas(byteArrayOutputStream: ByteArrayOutputStream, dexData: DexProfileData) {
        var lastClassIndex = 0
        for ((classIndex, classFlags) in dexData.methods as TreeMap<Int, Int>) {
            if ((classFlags and 1) == 0) {
                continue
            }
            Encoding.writeUInt16(byteArrayOutputStream, classIndex - lastClassIndex)
            Encoding.writeUInt16(byteArrayOutputStream, 0)
            lastClassIndex = classIndex
        }
    }

    /**
     * Writes one dex's body for the compressed layouts: the hot method list, then the
     * delta-encoded class ids, then a bitmap with a flag-2 block and a flag-4 block of
     * numMethodIds bits each. Unlike writeFlagsBitmap, both blocks are always present, which is
     * the layout readProfileV2 reads back.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeMethodsAndClasses(out: ByteArrayOutputStream, dexData: DexProfileData) {
        writeClassDeltas(out, dexData)
        val numMethodIds = dexData.numMethodIds
        var previousClassId = 0
        for (classId in dexData.classIds) {
            Encoding.writeUInt16(out, classId - previousClassId)
            previousClassId = classId
        }
        val bitmap = ByteArray((numMethodIds * 2 + 7 and 7.inv()) / 8)
        for ((methodIndex, methodFlags) in dexData.methods as TreeMap<Int, Int>) {
            if ((methodFlags and 2) != 0) {
                bitmap[methodIndex / 8] = (bitmap[methodIndex / 8].toInt() or (1 shl (methodIndex % 8))).toByte()
            }
            if ((methodFlags and 4) != 0) {
                val bitIndex = methodIndex + numMethodIds
                val byteIndex = bitIndex / 8
                bitmap[byteIndex] = ((1 shl (bitIndex % 8)) or bitmap[byteIndex].toInt()).toByte()
            }
        }
        out.write(bitmap)
    }

    /**
     * Produces the uncompressed payload for the compressed and interleaved versions and checks its
     * size against a prediction made from the dex data. The prediction uses hotMethodRegionSize
     * and classSetSize, while the written bytes come from the methods map and classIds, so any
     * disagreement between those fields throws IllegalStateException. For example, a 20-byte key,
     * 3 class ids, 2 hot methods (an 8-byte region) and 10 method ids predict 36 + 6 + 8 + 3 = 53
     * bytes.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun serializeProfile(allDexData: Array<DexProfileData>, version: ByteArray): ByteArray {
        var expectedSize = 0
        for (dexData in allDexData) {
            val headerSize = toProfileKey(dexData.sourceName, dexData.dexName, version).toByteArray(StandardCharsets.UTF_8).size + 16
            val dataSize = dexData.classSetSize * 2 + headerSize + dexData.hotMethodRegionSize
            expectedSize += (dexData.numMethodIds * 2 + 7 and 7.inv()) / 8 + dataSize
        }
        val resultStream = ByteArrayOutputStream(expectedSize)
        // The interleaved version writes each header just before its body. The other version
        // writes all headers first and then all bodies, which is the order readProfileV2 parses.
        if (version.contentEquals(SharedDefinitions.compressedInterleavedVersion)) {
            for (dexData in allDexData) {
                writeDexFileHeader(resultStream, dexData, toProfileKey(dexData.sourceName, dexData.dexName, version))
                writeMethodsAndClasses(resultStream, dexData)
            }
        } else {
            for (dexData in allDexData) {
                writeDexFileHeader(resultStream, dexData, toProfileKey(dexData.sourceName, dexData.dexName, version))
            }
            for (dexData in allDexData) {
                writeMethodsAndClasses(resultStream, dexData)
            }
        }
        if (resultStream.size() != expectedSize) {
            throw IllegalStateException("The bytes saved do not match expectation. actual=" + resultStream.size() + " expected=" + expectedSize)
        }
        return resultStream.toByteArray()
    }

    /**
     * A null bundle writes nothing, so the field is absent from the parcel rather than stored as
     * null. Otherwise the bundle is framed by beginObjectHeader and finishObjectHeader, which fill
     * in its byte length after it is written.
     */
    @JvmStatic
    fun writeBundleWithHeader(parcel: Parcel, fieldId: Int, value: Bundle?) {
        if (value == null) return
        val header = beginObjectHeader(parcel, fieldId)
        parcel.writeBundle(value)
        finishObjectHeader(parcel, header)
    }

    @JvmStatic
    fun createServer(module: ApplicationModule): ServerInstance {
        val watchPath = ServerDefaults.path
        val watchPaths = SharedHelpers.listOfOne(watchPath)
        val connector = ConnectorSettings()
        connector.port = 8081
        connector.host = "0.0.0.0"
        val connectors = arrayOf<ConnectorBase>(connector)
        val classLoader = KtUtils::class.java.classLoader
        TypeInfos.typeOf("io.ktor.server.Application")
        val factory = IndexedFactory(6)
        val applicationType = TypeInfos.typeOf("io.ktor.server.Application")
        val environment = ServerEnvironment(classLoader, applicationType, factory)
        val modules = ArrayList<ApplicationModule>()
        SharedHelpers.listOfOne(watchPath)
        val developmentMode = DevMode.enabled
        modules.add(module)
        val moduleList = ListOps.toList(modules)
        val config = ApplicationConfig()
        config.environment = environment
        config.modules = moduleList
        config.watchPaths = watchPaths
        config.developmentMode = developmentMode
        var context = BaseContexts.empty
        // A reload context becomes the parent context only when development mode is on and the
        // watch paths are non-empty; otherwise the empty base context is kept.
        if (config.developmentMode && !(config.watchPaths as List<*>).isEmpty()) {
            val reloadContext = ReloadContexts.reload
            context.combine(reloadContext)
            context = reloadContext
        }
        config.parentContext = context
        val setup = ConnectorSetup(5, connectors)
        return ServerInstance(config, setup)
    }

    @JvmStatic
    fun darkDefaultColor(): Long {
        return ColorValues.darkDefault
    }

    @JvmStatic
    fun classIdOf(names: NameTable, index: Int): ClassIdRef {
        return ClassIds.of(names.packageOf(index), names.isLocal(index))
    }

    /**
     * Returns the single extension receiver parameter. Both no receiver and more than one receiver
     * return null, so a null result does not tell those cases apart.
     */
    @JvmStatic
    fun extensionReceiverOf(function: ReflectFunction): ReflectParameter? {
        var found: ReflectParameter? = null
        var seen = false
        for (item in function.parameters) {
            val parameter = item as ReflectParameter
            if (parameter.kind != ParameterKind.EXTENSION_RECEIVER) {
                continue
            }
            // More than one extension receiver means there is no single answer.
            if (seen) {
                return null
            }
            seen = true
            found = parameter
        }
        return if (seen) found else null
    }

    @JvmStatic
    fun nameAt(names: NameTable, index: Int): Identifier {
        return Identifier.guess(names.getString(index))
    }

    /**
     * Looks up a property's JVM signature extension and, when present, returns either its backing
     * field signature or its synthetic method signature, never both. fieldOnly takes the field
     * path, and if no field signature is found it returns null without trying the synthetic
     * method. The synthetic path needs bit 2 of the signature's bit field and returns the name
     * followed by the descriptor; for example, foo with ()V gives foo()V.
     */
    @JvmStatic
    fun fieldSignatureOf(property: ProtoProperty, names: NameTable, types: TypeTable, fieldOnly: Boolean, syntheticMethod: Boolean, requireHasField: Boolean): MemberSignature? {
        val extension = JvmExtensions.propertySignature
        val signature = SharedDefinitions.getExtension(property, extension) as JvmPropertySignature?
        if (signature != null) {
            if (fieldOnly) {
                JvmProtoUtil.registry
                val field = JvmProtoUtil.fieldSignatureOf(property, names, types, requireHasField)
                if (field != null) {
                    return Support.memberSignature(field)
                }
            } else if (syntheticMethod && (signature.bitField and 2) == 2) {
                val method = signature.syntheticMethod
                val methodName = names.getString(method.nameIndex)
                val methodDesc = names.getString(method.descIndex)
                return MemberSignature(methodName + methodDesc)
            }
        }
        return null
    }

    /**
     * The mask bits switch options off. With bit 8 clear, fieldOnly is true; with bit 0x10 clear,
     * syntheticMethod is true; requireHasField is always true. For example, mask 0 asks for the
     * field only, and mask 8 skips the field and allows the synthetic method.
     */
    @JvmStatic
    fun fieldSignatureOfDefault(property: ProtoProperty, names: NameTable, types: TypeTable, mask: Int): MemberSignature? {
        return fieldSignatureOf(property, names, types, (mask and 8) == 0, (mask and 0x10) == 0, true)
    }

    /**
     * Keeps only VALUE parameters, in declaration order, dropping instance and receiver
     * parameters.
     */
    @JvmStatic
    fun valueParametersOf(function: ReflectFunction): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (parameter in function.parameters) {
            if ((parameter as ReflectParameter).kind == ParameterKind.VALUE) {
                result.add(parameter)
            }
        }
        return result
    }

    @JvmStatic
    fun lightDefaultColor(): Long {
        return ColorValues.lightDefault
    }

    /**
     * Finds key in an array sorted by hash, where several keys can share one hash. The binary
     * search lands somewhere inside the run of equal hashes, so the code checks that slot and then
     * walks forward and backward while the hash stays the same. A negative search result is
     * returned unchanged. When the hash exists but the key does not, the result is the bitwise
     * inverse of the slot just after the run. For example, hashes 1, 5, 5, 5, 9 with a missing key
     * of hash 5 found at slot 2 give end 4, and the method returns -5.
     */
    @JvmStatic
    fun indexOfKey(array: HashedArray, key: Any?, hash: Int): Int {
        val size = array.size
        if (size == 0) {
            return -1
        }
        // An IndexOutOfBoundsException here means hashes is shorter than size. It is reported as a
        // concurrent modification, and 0 is returned if that report returns.
        val index = try {
            Lists.binarySearch(size, hash, array.hashes)
        } catch (e: IndexOutOfBoundsException) {
            Errors.concurrentModification()
            return 0
        }
        if (index < 0 || key == array.keys[index]) {
            return index
        }
        var end = index + 1
        while (end < size && array.hashes[end] == hash) {
            if (key == array.keys[end]) {
                return end
            }
            end++
        }
        var start = index - 1
        while (start >= 0 && array.hashes[start] == hash) {
            if (key == array.keys[start]) {
                return start
            }
            start--
        }
        return end.inv()
    }

    /**
     * A flexible type gives its lower bound, and a simple type is returned as it is. Any other
     * kind goes to noWhenBranch, and null follows if that call returns.
     */
    @JvmStatic
    fun lowerIfFlexible(type: KotlinTypeRef): SimpleTypeRef? {
        val unwrapped = type.unwrap()
        if (unwrapped is FlexibleTypeRef) {
            return unwrapped.lowerBound
        }
        if (unwrapped is SimpleTypeRef) {
            return unwrapped
        }
        Errors.noWhenBranch()
        return null
    }

    /**
     * Parses a header value made of comma-separated items, each with optional ';' parameters, into
     * HeaderValue entries. For example, text/html; q=0.8, a;b="x y" gives text/html with q=0.8 and
     * a with b=x y. Null or empty text gives the shared empty list. The item and parameter lists
     * are created lazily, so an item without parameters gets the empty list. A leading comma
     * yields an item with an empty value. A trailing comma adds nothing, because the loop ends
     * once start reaches the end of the text.
     */
    @JvmStatic
    fun parseHeaderValue(text: String?): List<*> {
        val empty = EmptyListHolder.empty
        if (text == null) {
            return empty
        }
        val items = KtUtils.lazyOf(LazyMode.NONE, ListFactory(14))
        var start = 0
        while (start <= text.length - 1) {
            val parameters = KtUtils.lazyOf(LazyMode.NONE, ListFactory(15))
            var valueEnd: Int? = null
            var index = start
            scan@ while (true) {
                if (index <= text.length - 1) {
                    val ch = text[index]
                    if (ch != ',') {
                        if (ch != ';') {
                            index++
                            continue
                        }
                        // Only the first ';' ends the item's value; later ones start further
                        // parameters.
                        if (valueEnd == null) {
                            valueEnd = index
                        }
                        index++
                        var paramEnd = index
                        while (true) {
                            if (paramEnd > TextOps.lastIndex(text)) {
                                addParameter(parameters, text, index, paramEnd, "")
                                break
                            }
                            val paramChar = text[paramEnd]
                            if (paramChar != ',' && paramChar != ';') {
                                if (paramChar != '=') {
                                    paramEnd++
                                    continue
                                }
                                val valueStart = paramEnd + 1
                                val parsed: ValuePair
                                if (text.length == valueStart) {
                                    parsed = ValuePair(valueStart, "")
                                } else if (text[valueStart] != '"') {
                                    var end = valueStart
                                    while (end <= text.length - 1) {
                                        val valueChar = text[end]
                                        if (valueChar == ',' || valueChar == ';') {
                                            break
                                        }
                                        end++
                                    }
                                    parsed = ValuePair(end, TextOps.trim(text.substring(valueStart, end)).toString())
                                } else {
                                    // A quoted value starts after the opening quote. A quote
                                    // closes it only when followed by optional spaces and then the
                                    // end, ';' or ','; any other quote is kept as an ordinary
                                    // character. A backslash escapes the next character only when
                                    // at least three characters follow it. Scanning resumes just
                                    // after the closing quote.
                                    var position = paramEnd + 2
                                    val builder = StringBuilder()
                                    var quoted: ValuePair? = null
                                    while (position <= text.length - 1) {
                                        val valueChar = text[position]
                                        if (valueChar == '"') {
                                            var after = position + 1
                                            val closing = after
                                            while (after < text.length && text[after] == ' ') {
                                                after++
                                            }
                                            if (after == text.length || text[after] == ';' || text[after] == ',') {
                                                quoted = ValuePair(closing, builder.toString())
                                                break
                                            }
                                        }
                                        if (valueChar == '\\' && position < text.length - 3) {
                                            builder.append(text[position + 1])
                                            position += 2
                                            continue
                                        }
                                        builder.append(valueChar)
                                        position++
                                    }
                                    // An unterminated quote keeps its opening quote.
                                    parsed = quoted ?: ValuePair(position, "\"" + builder.toString())
                                }
                                // parsed.first is where scanning resumes and parsed.second is the
                                // value. The parameter is added before scanning jumps to that
                                // position.
                                val next = (parsed.first as Number).toInt()
                                addParameter(parameters, text, index, paramEnd, parsed.second as String)
                                index = next
                                continue@scan
                            }
                            addParameter(parameters, text, index, paramEnd, "")
                            break
                        }
                        index = paramEnd
                        continue
                    }
                    (items.value as ArrayList<Any?>).add(
                        HeaderValue(
                            TextOps.trim(text.substring(start, valueEnd ?: index)).toString(),
                            if (parameters.isInitialized()) parameters.value as List<*> else empty
                        )
                    )
                    // Skips the comma; start then moves to the first character of the next item.
                    index++
                } else {
                    (items.value as ArrayList<Any?>).add(
                        HeaderValue(
                            TextOps.trim(text.substring(start, valueEnd ?: index)).toString(),
                            if (parameters.isInitialized()) parameters.value as List<*> else empty
                        )
                    )
                }
                start = index
                break
            }
        }
        if (items.isInitialized()) {
            return items.value as List<*>
        }
        return empty
    }

    /**
     * Names are trimmed and an empty name is dropped, so ';;' or '; =x' adds nothing. The first
     * stored parameter creates the lazy list.
     */
    @JvmStatic
    fun addParameter(parameters: LazyHolder, text: String, start: Int, end: Int, value: String) {
        val name = TextOps.trim(text.substring(start, end)).toString()
        if (name.length == 0) {
            return
        }
        (parameters.value as ArrayList<Any?>).add(HeaderParam(name, value))
    }

    /**
     * Derives a property name from an accessor name that starts with prefix, or returns null. The
     * prefix must be followed by at least one character that is not a lowercase ASCII letter, so
     * with prefix get, getter is rejected. Bit 8 of mask discards addPrefix, and bit 4 asks for
     * the prefix to be removed. With a new prefix, the rest of the name is appended to it. With no
     * new prefix and no removal, the name is returned unchanged.
     */
    @JvmStatic
    fun accessorPropertyName(name: Identifier, prefix: String, addPrefix: String?, mask: Int): Identifier? {
        val removePrefix = (mask and 4) != 0
        var newPrefix = addPrefix
        if ((mask and 8) != 0) {
            newPrefix = null
        }
        if (!name.isSpecial) {
            val identifier = name.asString()
            if (StringChecks.startsWith(identifier, prefix, false) && identifier.length != prefix.length) {
                val next = identifier[prefix.length]
                if ('a' > next || next >= '{') {
                    if (newPrefix != null) {
                        return Identifier.identifier(newPrefix + TextOps.removePrefix(identifier, prefix))
                    }
                    if (!removePrefix) {
                        return name
                    }
                    // Removal also lowercases the start of the rest. A leading run of capitals is
                    // lowered up to, but not including, the capital that starts the next word, and
                    // a rest made only of capitals is lowered entirely. With prefix get,
                    // getURLValue gives urlValue, getURL gives url, and getName gives name. The
                    // result must still be a valid identifier, otherwise null is returned.
                    var stripped = TextOps.removePrefix(identifier, prefix)
                    if (stripped.length != 0 && KtUtils.isUpperAt(0, stripped)) {
                        if (stripped.length != 1 && KtUtils.isUpperAt(1, stripped)) {
                            val iterator = IndexRange(0, stripped.length - 1, 1).iterator()
                            var found: Any?
                            do {
                                val indexIterator = iterator as IndexIterator
                                if (!indexIterator.hasMore) {
                                    found = null
                                    break
                                }
                                found = indexIterator.next()
                            } while (KtUtils.isUpperAt((found as Number).toInt(), stripped))
                            val firstLower = found as Int?
                            if (firstLower != null) {
                                val split = firstLower - 1
                                stripped = KtUtils.toLowerCaseAscii(stripped.substring(0, split)) + stripped.substring(split)
                            } else {
                                stripped = KtUtils.toLowerCaseAscii(stripped)
                            }
                        } else if (stripped.length != 0) {
                            val first = stripped[0]
                            if ('A' <= first && first < '[') {
                                stripped = Character.toLowerCase(first).toString() + stripped.substring(1)
                            }
                        }
                    }
                    if (Identifier.isValidIdentifier(stripped)) {
                        return Identifier.identifier(stripped)
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun readProfileMetadataEntry(): Nothing? = null

    /**
     * Turns a watch target into an event stamped with time. Movies carry their id; episodes carry
     * their series id, episode id and season. Other target types go to noWhenBranch, and null
     * follows if that call returns.
     */
    @JvmStatic
    fun applicationWatchEvent(target: WatchTarget, time: Long): WatchEvent? {
        if (target is MovieTarget) {
            val id = target.id
            return MovieWatchEvent(time, id)
        }
        if (target is EpisodeTarget) {
            val seriesId = target.seriesId
            val episodeId = target.episodeId
            val season = target.season
            return EpisodeWatchEvent(time, season, seriesId, episodeId)
        }
        Errors.noWhenBranch()
        return null
    }

    /**
     * Always throws IllegalArgumentException naming a parameter and a method chosen by index.
     * Indices 1 and 2 name companionObject, 3 names memberDescriptor, and any other value names
     * propertyDescriptor, each paired with its own method name. For example, index 3 reports
     * memberDescriptor of hasJvmFieldAnnotation.
     */
    @JvmStatic
    fun reportNullArgument(index: Int) {
        val args = arrayOfNulls<Any>(3)
        if (index != 1 && index != 2) {
            if (index != 3) {
                args[0] = "propertyDescriptor"
            } else {
                args[0] = "memberDescriptor"
            }
        } else {
            args[0] = "companionObject"
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    args[2] = "isPropertyWithBackingFieldInOuterClass"
                } else {
                    args[2] = "hasJvmFieldAnnotation"
                }
            } else {
                args[2] = "isMappedIntrinsicCompanionObject"
            }
        } else {
            args[2] = "isClassCompanionObjectWithBackingFieldsInOuter"
        }
        val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
        throw IllegalArgumentException(message)
    }

    /**
     * Same as lowerIfFlexible, except that a flexible type gives its upper bound.
     */
    @JvmStatic
    fun upperIfFlexible(type: KotlinTypeRef): SimpleTypeRef? {
        val unwrapped = type.unwrap()
        if (unwrapped is FlexibleTypeRef) {
            return unwrapped.upperBound
        }
        if (unwrapped is SimpleTypeRef) {
            return unwrapped
        }
        Errors.noWhenBranch()
        return null
    }

    /**
     * Composes a subcompose layout whose box measure policy uses alignment. In the Compose
     * functions of this object, changed carries 3 bits per parameter starting at bit 1. A value of
     * 2 in a slot (for example 32 for the second parameter) means the argument differs from last
     * time, 1 (16) means it is the same, and bit 0 forces execution. The body is skipped only when
     * every compared slot reads same and bit 0 is clear; here that means dirty and 0x493 equals
     * 1170, which is 2 + 16 + 128 + 1024.
     */
    @JvmStatic
    fun alignedBox(modifier: Modifier, alignment: BoxAlignment, content: ComposableContent, composer: Composer, changed: Int, defaults: Int) {
        var boxAlignment = alignment
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(1781813501)
        // Bit 2 of defaults means alignment was not passed. Its slot is then marked settled, and
        // alignment becomes topStart when the body runs.
        val alignmentDefault = defaults and 2
        val dirty = (if (alignmentDefault != 0) {
            changed or 0x30
        } else if ((changed and 0x30) == 0) {
            changed or (if (runtime.changed(boxAlignment)) 32 else 16)
        } else {
            changed
        }) or 0x180
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            if (alignmentDefault != 0) {
                boxAlignment = Alignments.topStart
            }
            val policy = BoxPolicies.policy(boxAlignment, false)
            val policyChanged = runtime.changed(policy)
            // The content lambda is remembered and rebuilt only when the measure policy changes or
            // on first composition; otherwise subcomposeLayout receives the same instance across
            // recompositions.
            var block = runtime.rememberedValue()
            if (policyChanged || block === ComposerSentinel.empty) {
                block = BoxContentLambda(4, policy, content)
                runtime.updateRememberedValue(block)
            }
            subcomposeLayout(modifier, block as Function2<Any?, Any?, Any?>, runtime, 6, 0)
        } else {
            runtime.skipToGroupEnd()
        }
        val finalAlignment = boxAlignment
        // The restart scope re-runs alignedBox with these arguments when this group is
        // invalidated.
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = AlignedBoxRestart(modifier, finalAlignment, content, changed, defaults)
        }
    }

    /**
     * Returns contentType itself when a parameter named charset, in any case, already holds this
     * charset's name, in any case. Otherwise it returns a copy with a charset parameter appended.
     * An existing charset parameter with a different value is kept, and the new one follows it.
     * For example, text/plain; charset=utf-8 with UTF-8 returns the same object.
     */
    @JvmStatic
    fun withCharset(contentType: ContentTypeRef, charset: Charset): ContentTypeRef {
        val charsetName = charset.name()
        val parameters = contentType.parameters as List<*>
        val size = parameters.size
        if (size != 0) {
            if (size != 1) {
                if (!parameters.isEmpty()) {
                    for (item in parameters) {
                        val parameter = item as HeaderParam
                        if (StringChecks.equalsIgnoreCase(parameter.name, "charset") && StringChecks.equalsIgnoreCase(parameter.value, charsetName)) {
                            return contentType
                        }
                    }
                }
            } else {
                val parameter = parameters[0] as HeaderParam
                if (StringChecks.equalsIgnoreCase(parameter.name, "charset") && StringChecks.equalsIgnoreCase(parameter.value, charsetName)) {
                    return contentType
                }
            }
        }
        return ContentTypeRef(contentType.type, contentType.subtype, contentType.content as String, ListOps.plus(parameters, HeaderParam("charset", charsetName)))
    }

    /**
     * Shows message centered in a box, in the palette's onSurface color at 70% opacity. The node
     * steps below follow a pattern used throughout this object: start a reusable node, create it
     * when inserting or reuse it otherwise, and set the measure policy, locals and modifier. The
     * composite key hash is updated only when inserting or when it differs from the remembered
     * one, and end(true) closes the node.
     */
    @JvmStatic
    fun messageBox(message: String, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(866668691)
        // There is only one compared argument. The body is skipped when its slot reads same, so
        // changed and 3 equals 2, and bit 0 is clear.
        if (runtime.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val fill: FillElement = androidx.compose.foundation.layout.c.c
            val policy = BoxPolicies.policy(Alignments.center, false)
            val keyHash = Support.compositeKeyHash(runtime)
            val localMap = runtime.currentLocalMap()
            val materialized = Modifiers.materialize(runtime, fill)
            val constructor = NodeSetters.constructor
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.update(runtime, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, runtime, keyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, materialized, NodeSetters.setModifier)
            TextComposables.text(message, null, ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).onSurface, 0.7f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, runtime, 6, 0, 131066)
            runtime.end(true)
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = MessageRestart(message, changed, 0)
        }
    }

    /**
     * Forwards to Lists.lazyList after resolving defaults. Bits of defaults mark omitted
     * arguments: 1 for the modifier, 4 for the padding and 0x10 for the arrangement. When a
     * recomposition arrives with bit 0 of changed set and the defaults still valid, the caller's
     * values are reused as passed. Otherwise, omitted values become the root modifier, zero
     * padding and the top arrangement, and alignment, fling, overscroll and scrolling become
     * start, the remembered defaults and true.
     */
    @JvmStatic
    fun verticalList(modifier: Modifier, listState: ListState, padding: PaddingSpec, verticalArrangement: VerticalArrangement, horizontalAlignment: HorizontalAlign?, flingSpec: FlingSpec?, userScrollEnabled: Boolean, overscroll: OverscrollSpec?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) {
        var scrollEnabled = userScrollEnabled
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(53695811)
        val modifierDefault = defaults and 1
        var listModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (runtime.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (runtime.changed(listState)) 32 else 16)
        }
        val paddingDefault = defaults and 4
        var listPadding = padding
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (runtime.changed(padding)) 256 else 128)
        }
        var flags = dirty or 0xc00
        var arrangement = verticalArrangement
        if ((changed and 0x6000) == 0) {
            flags = flags or (if ((defaults and 0x10) == 0 && runtime.changed(verticalArrangement)) 16384 else 8192)
        }
        var withDefaults = 0x30000 or flags
        if ((0x180000 and changed) == 0) {
            withDefaults = 0xb0000 or flags
        }
        var allFlags = 0xc00000 or withDefaults
        if ((0x6000000 and changed) == 0) {
            allFlags = 0x2c00000 or withDefaults
        }
        if ((0x30000000 and changed) == 0) {
            allFlags = allFlags or (if (runtime.changedInstance(content)) 536870912 else 268435456)
        }
        val fling: FlingSpec?
        val overscrollSpec: OverscrollSpec?
        val alignment: HorizontalAlign?
        if (runtime.shouldExecute(allFlags and 1, (0x12492493 and allFlags) != 306783378)) {
            runtime.startDefaults()
            val resolved: Int
            if ((changed and 1) != 0 && !runtime.defaultsInvalid()) {
                runtime.skipToGroupEnd()
                resolved = (if ((defaults and 0x10) != 0) allFlags and 0xe000.inv() else allFlags) and 0xf1c7ffff.toInt()
                alignment = horizontalAlignment
                fling = flingSpec
                overscrollSpec = overscroll
            } else {
                if (modifierDefault != 0) {
                    listModifier = ModifierRoot.instance
                }
                if (paddingDefault != 0) {
                    val zero = 0f
                    listPadding = Padding(zero, zero, zero, zero)
                }
                if ((defaults and 0x10) != 0) {
                    val top = Arrangements.top
                    allFlags = allFlags and 0xe000.inv()
                    arrangement = top
                }
                val start = Alignments.start
                fling = FlingDefaults.remember(runtime)
                overscrollSpec = OverscrollDefaults.remember(runtime)
                alignment = start
                resolved = allFlags and 0xf1c7ffff.toInt()
                scrollEnabled = true
            }
            runtime.endDefaults()
            Lists.lazyList(listModifier, listState, listPadding, true, fling, scrollEnabled, overscrollSpec, alignment, arrangement, null, null, content, runtime,
                (resolved and 0xe) or 0x6000 or (resolved and 0x70) or (resolved and 0x380) or (resolved and 0x1c00) or ((resolved shr 3) and 0x380000) or ((resolved shl 12) and 0x70000000),
                ((resolved shr 12) and 0xe) or ((resolved shr 18) and 0x1c00), 6400)
        } else {
            runtime.skipToGroupEnd()
            overscrollSpec = overscroll
            alignment = horizontalAlignment
            fling = flingSpec
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = VerticalListRestart(listModifier, listState, listPadding, arrangement, alignment, fling, scrollEnabled, overscrollSpec, content, changed, defaults)
        }
    }

    /**
     * Uses the same framing as the other object writers: nothing for null, otherwise a header, the
     * strong binder and a length filled in afterward.
     */
    @JvmStatic
    fun writeBinder(parcel: Parcel, fieldId: Int, binder: IBinder?) {
        if (binder == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        parcel.writeStrongBinder(binder)
        finishObjectHeader(parcel, header)
    }

    /**
     * Horizontal counterpart of verticalList with no defaults mask, so every argument is compared
     * on each call. On a fresh evaluation, alignment is top and fling and overscroll come from
     * remembered defaults. A recomposition with valid defaults keeps the passed values instead.
     */
    @JvmStatic
    fun horizontalList(modifier: Modifier, listState: ListState, padding: Padding, horizontalArrangement: HorizontalArrangement, verticalAlignment: VerticalAlign?, flingSpec: FlingSpec?, userScrollEnabled: Boolean, overscroll: OverscrollSpec?, content: Function1<*, *>, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-1884325601)
        val dirty = changed or (if (runtime.changed(modifier)) 4 else 2) or (if (runtime.changed(listState)) 32 else 16) or 0x2cb0c00 or
            (if (runtime.changedInstance(content)) 536870912 else 268435456)
        var scrollEnabled = true
        val overscrollSpec: OverscrollSpec?
        val alignment: VerticalAlign?
        val fling: FlingSpec?
        if (runtime.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            runtime.startDefaults()
            val resolved: Int
            if ((changed and 1) != 0 && !runtime.defaultsInvalid()) {
                runtime.skipToGroupEnd()
                resolved = dirty and 0xf1c7ffff.toInt()
                alignment = verticalAlignment
                fling = flingSpec
                scrollEnabled = userScrollEnabled
                overscrollSpec = overscroll
            } else {
                alignment = Alignments.top
                fling = FlingDefaults.remember(runtime)
                overscrollSpec = OverscrollDefaults.remember(runtime)
                resolved = dirty and 0xf1c7ffff.toInt()
            }
            runtime.endDefaults()
            Lists.lazyList(modifier, listState, padding, false, fling, scrollEnabled, overscrollSpec, null, null, alignment, horizontalArrangement, content, runtime,
                (resolved and 0xe) or 0x6000 or (resolved and 0x70) or 0x180d80, 0x1b0 or ((resolved shr 18) and 0x1c00), 1792)
        } else {
            runtime.skipToGroupEnd()
            alignment = verticalAlignment
            fling = flingSpec
            scrollEnabled = userScrollEnabled
            overscrollSpec = overscroll
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = HorizontalListRestart(modifier, listState, padding, horizontalArrangement, alignment, fling, scrollEnabled, overscrollSpec, content, changed)
        }
    }

    /**
     * Composes the category sidebar: a column with a CATEGORIES heading in the palette's primary
     * color and a vertical list whose item content is a remembered ListContentLambda.
     * categoryFocus is never compared and its slot is left out of the skip test (0x12492093 lacks
     * bit 10), so it matters only to the restart lambda.
     */
    @JvmStatic
    fun categoryPanel(categories: List<*>, selectedCategoryId: Long?, listState: ListState, categoryFocus: FocusHandle, sidebarFocused: MutableValue, lastFocused: MutableValue, channelFocus: FocusHandle, onSelect: Function1<*, *>, onFocusCategory: Function1<*, *>, onOpen: Function1<*, *>, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(273663505)
        var dirty = if ((changed and 6) == 0) (if (runtime.changedInstance(categories)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (runtime.changed(selectedCategoryId)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (runtime.changed(listState)) 256 else 128)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (runtime.changed(sidebarFocused)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (runtime.changed(lastFocused)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (runtime.changed(channelFocus)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (runtime.changedInstance(onSelect)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (runtime.changedInstance(onFocusCategory)) 67108864 else 33554432)
        }
        val flags = if ((changed and 0x30000000) == 0) dirty or (if (runtime.changedInstance(onOpen)) 536870912 else 268435456) else dirty
        if (runtime.shouldExecute(flags and 1, (flags and 0x12492093) != 306782354)) {
            val width = androidx.compose.foundation.layout.c.d(androidx.compose.foundation.layout.c.b, 0.25f)
            val paletteLocal = PaletteLocal.current
            val panelModifier = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.a.b(width, (runtime.consume(paletteLocal) as Palette).surfaceVariant, MiscDefinitions.rectangle), 12f, 14f
            )
            val columnPolicy = ColumnPolicies.policy(Arrangements.top, Alignments.start, runtime, 0)
            val keyHash = Support.compositeKeyHash(runtime)
            val localMap = runtime.currentLocalMap()
            val materialized = Modifiers.materialize(runtime, panelModifier)
            val constructor = NodeSetters.constructor
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, columnPolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.update(runtime, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, runtime, keyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, materialized, NodeSetters.setModifier)
            val spacing = 8f
            val headerModifier = androidx.compose.foundation.layout.a.l(ModifierRoot.instance, spacing, 4f)
            val headerColor = (runtime.consume(paletteLocal) as Palette).primary
            val headerStyle = (runtime.consume(TextStyleLocal.current) as TextStyles).titleSmall
            TextComposables.text("CATEGORIES", headerModifier, headerColor, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, headerStyle, runtime, 196662, 0, 65496)
            val fill: FillElement = androidx.compose.foundation.layout.c.c
            val listPadding = androidx.compose.foundation.layout.a.a(spacing, 1)
            val arrangement = SpacedArrangement(3f)
            // Each test reads one 3-bit slot. For example, (flags and 0x1c00000) == 8388608 means
            // onSelect, the eighth parameter, was reported as different. The other slots tested
            // are 0x70 for selectedCategoryId, 0x70000 for lastFocused, 0x380000 for channelFocus,
            // 0xe000000 for onFocusCategory, 0xe000 for sidebarFocused and 0x70000000 for onOpen.
            val contentChanged = ((flags and 0x1c00000) == 8388608) or runtime.changedInstance(categories) or ((flags and 0x70) == 32) or
                ((flags and 0x70000) == 131072) or ((flags and 0x380000) == 1048576) or ((flags and 0xe000000) == 67108864) or
                ((flags and 0xe000) == 16384) or ((flags and 0x70000000) == 536870912)
            var listContent = runtime.rememberedValue()
            if (contentChanged || listContent === ComposerSentinel.empty) {
                val lambda = ListContentLambda(categories, onSelect, selectedCategoryId, lastFocused, channelFocus, onFocusCategory, sidebarFocused, onOpen)
                runtime.updateRememberedValue(lambda)
                listContent = lambda
            }
            // listState sits in the third slot here (bits 7 to 9) and in the second slot of
            // verticalList (bits 4 to 6). That is why its flags are shifted right by 3 before
            // masking with 0x70.
            verticalList(fill, listState, listPadding, arrangement, null, null, false, null, listContent as Function1<*, *>, runtime, ((flags shr 3) and 0x70) or 0x6186, 488)
            runtime.end(true)
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = CategoryPanelRestart(categories, selectedCategoryId, listState, categoryFocus, sidebarFocused, lastFocused, channelFocus, onSelect, onFocusCategory, onOpen, changed)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeDexFileHeaderLegacy(): Nothing? = null

    /**
     * Composes one category row. The focus state from a remembered interaction source drives
     * several things: a launched effect built from onSelect and onFocus, the background (primary
     * at 42% when focused, 20% when selected, transparent otherwise), a 2-unit primary border when
     * focused, and a bold title when focused or selected. The row ends with the category's total
     * in onSurface at 55% opacity.
     */
    @JvmStatic
    fun categoryItem(entity: CategoryEntity, selected: Boolean, focusHandle: FocusHandle, restoreFocus: Boolean, sidebarFocused: MutableValue, pendingFocus: FocusHandle, onFocus: Action, onSelect: Action, onClick: Action, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-2059729789)
        val dirty = changed or (if (runtime.changed(entity)) 4 else 2) or (if (runtime.changedBoolean(selected)) 32 else 16) or
            (if (runtime.changed(focusHandle)) 256 else 128) or (if (runtime.changedBoolean(restoreFocus)) 2048 else 1024) or
            (if (runtime.changed(sidebarFocused)) 16384 else 8192) or (if (runtime.changed(pendingFocus)) 131072 else 65536) or
            (if (runtime.changedInstance(onFocus)) 1048576 else 524288) or (if (runtime.changedInstance(onSelect)) 8388608 else 4194304) or
            (if (runtime.changedInstance(onClick)) 67108864 else 33554432)
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
            val cachedSource = runtime.rememberedValue()
            val empty = ComposerSentinel.empty
            val interactionHub = (if (cachedSource === empty) Shortcuts.rememberInteractionHub(runtime) else cachedSource) as InteractionHub
            val focused = Support.collectFocusState(interactionHub, runtime, 6)
            val isFocused = focused.value as Boolean
            val selectFlags = dirty and 0x1c00000
            // The effect relaunches whenever isFocused flips, since that is its key. It is rebuilt
            // when the focus state object, onSelect (slot 7) or onFocus (slot 6) changes.
            val effectChanged = runtime.changed(focused) or (selectFlags == 8388608) or ((dirty and 0x380000) == 1048576)
            var focusEffect = runtime.rememberedValue()
            if (effectChanged || focusEffect === empty) {
                focusEffect = EffectLambda(onSelect, onFocus, focused, null, 2)
                runtime.updateRememberedValue(focusEffect)
            }
            SharedHelpers.launchedEffect(runtime, isFocused, focusEffect as Function2<Any?, Any?, Any?>)
            val baseModifier = androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.c.d(ModifierRoot.instance, 1.0f), focusHandle)
            val focusedFlags = 0xe000 and dirty
            val pendingFlags = 0x70000 and dirty
            // The slots checked are onSelect (0x1c00000), sidebarFocused (0xe000), selected (0x70)
            // and pendingFocus (0x70000), which are the values CategoryKeyHandler is built from.
            val keyHandlerChanged = (selectFlags == 8388608) or (focusedFlags == 16384) or ((dirty and 0x70) == 32) or (pendingFlags == 131072)
            var keyHandler = runtime.rememberedValue()
            if (keyHandlerChanged || keyHandler === empty) {
                keyHandler = CategoryKeyHandler(onSelect, selected, sidebarFocused, pendingFocus)
                runtime.updateRememberedValue(keyHandler)
            }
            val keyModifier = androidx.compose.ui.input.key.a.b(baseModifier, keyHandler as Function1<Any?, Any?>)
            // Rebuilt when sidebarFocused, pendingFocus, restoreFocus (0x1c00) or focusHandle
            // (0x380) changes, matching the values CategoryFocusHandler is built from.
            val focusHandlerChanged = (focusedFlags == 16384) or (pendingFlags == 131072) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x380) == 256)
            var focusHandler = runtime.rememberedValue()
            if (focusHandlerChanged || focusHandler === empty) {
                focusHandler = CategoryFocusHandler(sidebarFocused, pendingFocus, restoreFocus, focusHandle)
                runtime.updateRememberedValue(focusHandler)
            }
            val focusModifier = androidx.compose.ui.focus.a.a(keyModifier, focusHandler as Function1<Any?, Any?>)
            val background: Long
            if (focused.value as Boolean) {
                // Each branch opens a replace group with its own key, so the slots of the focused,
                // selected and plain branches stay apart when the row switches between them.
                runtime.startReplaceGroup(579658166)
                background = ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).primary, 0.42f)
                runtime.end(false)
            } else if (selected) {
                runtime.startReplaceGroup(579660918)
                background = ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).primary, 0.2f)
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(579662638)
                runtime.end(false)
                background = ColorValues.transparent
            }
            val cornerRadius = 7f
            val backgroundModifier = androidx.compose.foundation.a.b(focusModifier, background, RoundedShapes.of(cornerRadius))
            val borderWidth = if (focused.value as Boolean) 2f else 0f
            val borderColor: Long
            if (focused.value as Boolean) {
                runtime.startReplaceGroup(579670058)
                borderColor = (runtime.consume(PaletteLocal.current) as Palette).primary
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(579670670)
                runtime.end(false)
                borderColor = ColorValues.transparent
            }
            val contentModifier = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.a.h(
                    Modifiers.then(Borders.border(backgroundModifier, borderWidth, borderColor, RoundedShapes.of(cornerRadius)), androidx.compose.foundation.d(onClick)),
                    interactionHub, 1
                ), 11f, 9f
            )
            val rowAlignment = Alignments.centerVertically
            val rowPolicy = RowPolicies.policy(Arrangements.start, rowAlignment, runtime, 48)
            val keyHash = Support.compositeKeyHash(runtime)
            val localMap = runtime.currentLocalMap()
            val materialized = Modifiers.materialize(runtime, contentModifier)
            val constructor = NodeSetters.constructor
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, rowPolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.update(runtime, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, runtime, keyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, materialized, NodeSetters.setModifier)
            val title = entity.title
            if (!(1.0f > 0.0f)) {
                Preconditions.invalid("invalid weight; must be greater than zero")
            }
            val weight = LayoutWeightElement(1.0f, true)
            val styles = TextStyleLocal.current
            val titleStyle = (runtime.consume(styles) as TextStyles).titleSmall
            TextComposables.text(title, weight, 0L, 0L, if (!selected && !(focused.value as Boolean)) FontWeights.normal else FontWeights.bold, 0L, null, 0L,
                2, false, 1, 0, titleStyle, runtime, 0, 3120, 55260)
            TextComposables.text(entity.total.toString(), null, ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).onSurface, 0.55f), 0L, null, 0L, null, 0L,
                0, false, 0, 0, (runtime.consume(styles) as TextStyles).labelSmall, runtime, 0, 0, 65530)
            runtime.end(true)
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = CategoryItemRestart(entity, selected, focusHandle, restoreFocus, sidebarFocused, pendingFocus, onFocus, onSelect, onClick, changed)
        }
    }

    /**
     * This is a fixed-size field: the header packs the byte count 8 into the upper 16 bits, so
     * fieldId 3 gives 0x00080003, and no length needs filling in later. A null value writes
     * nothing.
     */
    @JvmStatic
    fun writeLong(parcel: Parcel, fieldId: Int, value: Long?) {
        if (value == null) {
            return
        }
        writeHeader(parcel, fieldId, 8)
        parcel.writeLong(value)
    }

    /**
     * Root of the live TV browser. It resolves LiveTvBrowserViewModel through Koin from the
     * current ViewModelStoreOwner and a PlaybackLauncher from the Koin scope, collects the view
     * model state, and remembers focus handles, handle maps, list state and a scroll offset. In
     * browse-and-watch mode it hands everything to Encoding.watchScreen. Otherwise it lays out a
     * row holding categoryPanel and a column with a title, a count, a search field and
     * channelGrid, and starts effects keyed on the pending category, the search results and the
     * selection.
     */
    @JvmStatic
    fun liveTvBrowserScreen(categoryFocus: FocusHandle, sidebarFocused: MutableValue, watchFocus: FocusHandle, lastFocused: MutableValue, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-1470463051)
        var dirty = if ((changed and 6) == 0) (if (runtime.changed(categoryFocus)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (runtime.changed(sidebarFocused)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (runtime.changed(watchFocus)) 256 else 128)
        }
        val flags = if ((changed and 0xc00) == 0) dirty or (if (runtime.changed(lastFocused)) 2048 else 1024) else dirty
        if (runtime.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
            runtime.startReplaceGroup(-1614864554)
            val owner = LocalOwners.current(runtime)
            // Without a ViewModelStoreOwner the view model cannot be created, so the failure is
            // reported and the function returns.
            if (owner == null) {
                Errors.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val extras = defaultExtras(owner)
            val scope = currentKoinScope(runtime, 0)
            val classRefs = ClassRefs.factory
            val resolved = resolveViewModel(classRefs.classOf(LiveTvBrowserViewModel::class.java), owner.viewModelStore, null, extras, null, scope, null)
            runtime.end(false)
            var viewModel = resolved as LiveTvBrowserViewModel
            runtime.startReplaceGroup(-1168520582)
            val koinScope: Scope = currentKoinScope(runtime, 0)
            runtime.startReplaceGroup(-1633490746)
            val scopeChanged = runtime.changed(null) or runtime.changed(koinScope)
            var cachedLauncher = runtime.rememberedValue()
            val empty = ComposerSentinel.empty
            // The launcher is fetched from the scope once and remembered; a different Koin scope
            // fetches it again.
            if (scopeChanged || cachedLauncher === empty) {
                cachedLauncher = koinScope.get<Any?>(classRefs.classOf(PlaybackLauncher::class.java), null)
                runtime.updateRememberedValue(cachedLauncher)
            }
            runtime.end(false)
            runtime.end(false)
            val launcher = cachedLauncher as PlaybackLauncher
            val uiState = androidx.compose.runtime.d.a(viewModel.state, runtime)
            val browser = (uiState.value as LiveTvBrowserUiState).browser
            val query = browser.query
            val mode = browser.mode
            val channels = browser.channels
            val selectedCategoryId = browser.selectedCategoryId
            var categories = (uiState.value as LiveTvBrowserUiState).categories
            var cachedCategoryHandles = runtime.rememberedValue()
            if (cachedCategoryHandles === empty) {
                cachedCategoryHandles = StateMap()
                runtime.updateRememberedValue(cachedCategoryHandles)
            }
            val categoryHandles = cachedCategoryHandles as StateMap
            val listState = ListStates.remember(runtime)
            var cachedChannelHandles = runtime.rememberedValue()
            if (cachedChannelHandles === empty) {
                cachedChannelHandles = StateMap()
                runtime.updateRememberedValue(cachedChannelHandles)
            }
            val channelHandles = cachedChannelHandles as StateMap
            // A new grid focus handle is created whenever the selected category or the query
            // changes.
            val gridKeysChanged = runtime.changed(selectedCategoryId) or runtime.changed(query)
            val cachedGridFocus = runtime.rememberedValue()
            val gridFocus = (if (gridKeysChanged || cachedGridFocus === empty) Shortcuts.rememberFocusHandle(runtime) else cachedGridFocus) as FocusHandle
            val cachedSearchFocus = runtime.rememberedValue()
            val searchFocus = (if (cachedSearchFocus === empty) Shortcuts.rememberFocusHandle(runtime) else cachedSearchFocus) as FocusHandle
            var cachedOffset = runtime.rememberedValue()
            if (cachedOffset === empty) {
                cachedOffset = androidx.compose.runtime.d.g(0L)
                runtime.updateRememberedValue(cachedOffset)
            }
            val scrollOffset = cachedOffset as LongValue
            val firstCategory = ListOps.firstOrNull(categories) as CategoryEntity?
            val firstCategoryId: Long? = firstCategory?.id
            // With no selected category, the shared categoryFocus is the target. Otherwise
            // categoryFocusHandle gives the selected category's handle, which is categoryFocus
            // itself only for the first category.
            val categoryTarget = if (selectedCategoryId == null) {
                categoryFocus
            } else {
                categoryFocusHandle(firstCategoryId, categoryFocus, categoryHandles, selectedCategoryId)
            }
            val selectedStreamId = browser.selectedStreamId
            val channelTarget: FocusHandle
            // The channel target is gridFocus unless the selected stream is found in channels.
            // Index 0 also maps to gridFocus through channelFocusHandle, while other positions get
            // a per-stream handle. For example, a selected stream at index 4 gets its own handle
            // from channelHandles, and a stream missing from channels falls back to gridFocus.
            if (selectedStreamId != null) {
                var channelIndex = 0
                var found = false
                for (item in channels) {
                    if ((item as LiveTvEntity).streamId == selectedStreamId) {
                        found = true
                        break
                    }
                    channelIndex++
                }
                if (!found) {
                    channelIndex = -1
                }
                val channel = ListOps.getOrNull(channelIndex, channels) as LiveTvEntity?
                channelTarget = if (channel != null) channelFocusHandle(gridFocus, channelHandles, channel, channelIndex) else gridFocus
            } else {
                channelTarget = gridFocus
            }
            if (mode == BrowserMode.BROWSE_AND_WATCH) {
                runtime.startReplaceGroup(2103899295)
                // The selection effect is rebuilt when sidebarFocused (0x70 == 32) or
                // categoryFocus (0xe == 4) is reported changed. It relaunches when mode or
                // selectedCategoryId changes.
                val selectionChanged = ((flags and 0x70) == 32) or ((flags and 0xe) == 4)
                var selectionEffect = runtime.rememberedValue()
                if (selectionChanged || selectionEffect === empty) {
                    selectionEffect = SelectionEffect(sidebarFocused, categoryFocus, null, 2)
                    runtime.updateRememberedValue(selectionEffect)
                }
                SharedHelpers.launchedEffect2(mode, selectedCategoryId, selectionEffect as Function2<Any?, Any?, Any?>, runtime)
                val watchChannels = browser.channels
                val status = browser.status
                val watchCategoryId = browser.selectedCategoryId
                val watchDetails = browser.details
                val watchStreamId = browser.selectedStreamId
                val watchTitle = browser.watchTitle
                var previewRef = runtime.rememberedValue()
                if (runtime.changedInstance(viewModel) || previewRef === empty) {
                    val reference = MethodRef(1, viewModel, LiveTvBrowserViewModel::class.java, "previewLiveTvBrowserChannel",
                        "previewLiveTvBrowserChannel(Lcom/ixrotra/iptv/domain/entity/video/LiveTvEntity;)V", 0, 14)
                    runtime.updateRememberedValue(reference)
                    previewRef = reference
                }
                val onPreview = previewRef as Function1<Any?, Any?>
                var playAction = runtime.rememberedValue()
                if ((runtime.changedInstance(launcher) or runtime.changedInstance(viewModel)) || playAction === empty) {
                    playAction = ChannelActionLambda(launcher, viewModel, 0)
                    runtime.updateRememberedValue(playAction)
                }
                val onPlay = playAction as Function1<Any?, Any?>
                var genresRef = runtime.rememberedValue()
                if (runtime.changedInstance(viewModel) || genresRef === empty) {
                    val reference = NoArgMethodRef(0, viewModel, LiveTvBrowserViewModel::class.java, "showLiveTvBrowserWatchGenres", "showLiveTvBrowserWatchGenres()V", 0, 4)
                    runtime.updateRememberedValue(reference)
                    genresRef = reference
                }
                val onShowGenres = genresRef as Action
                var channelsRef = runtime.rememberedValue()
                if (runtime.changedInstance(viewModel) || channelsRef === empty) {
                    channelsRef = NoArgMethodRef(0, viewModel, LiveTvBrowserViewModel::class.java, "showLiveTvBrowserWatchChannels",
                        "showLiveTvBrowserWatchChannels()V", 0, 5)
                    runtime.updateRememberedValue(channelsRef)
                }
                val onShowChannels = channelsRef as Action
                var openCategory = runtime.rememberedValue()
                if ((runtime.changedInstance(categories) or runtime.changedInstance(launcher) or runtime.changedInstance(viewModel)) || openCategory === empty) {
                    openCategory = CategoryActionLambda(categories, launcher, viewModel, 0)
                    runtime.updateRememberedValue(openCategory)
                }
                // The shifts move this function's slots to watchScreen's. categoryFocus (bits 1 to
                // 3) moves left by 21 to slot 7, watchFocus (bits 7 to 9) left by 18 to slot 8,
                // and sidebarFocused (bits 4 to 6) left by 24 to slot 9, matching their argument
                // positions.
                Encoding.watchScreen(categories, watchChannels, status, watchCategoryId, watchDetails, watchStreamId, watchTitle, categoryFocus, watchFocus, sidebarFocused,
                    onPreview, onPlay, onShowGenres, onShowChannels, openCategory as Function1<Any?, Any?>, runtime,
                    ((flags shl 21) and 0x1c00000) or ((flags shl 18) and 0xe000000) or ((flags shl 24) and 0x70000000))
                runtime.end(false)
                // This branch returns early, so it ends the restart group and sets the restart
                // lambda itself; otherwise the shared code at the end of the function does this.
                val restart = runtime.endRestartGroup()
                if (restart != null) {
                    restart.block = BrowserScreenRestart(categoryFocus, sidebarFocused, watchFocus, lastFocused, changed, 0)
                }
                return
            }
            runtime.startReplaceGroup(2097310989)
            runtime.end(false)
            val pendingCategoryId = (uiState.value as LiveTvBrowserUiState).pendingCategoryId
            val focusFlags = flags and 0xe
            // The scroll effect is rebuilt when any of the many values it holds changes, and it
            // relaunches when pendingCategoryId, mode or categories changes.
            val scrollChanged = ((flags and 0x70) == 32) or (runtime.changed(uiState) or runtime.changedInstance(browser) or runtime.changedInstance(categories) or
                runtime.changedInstance(viewModel)) or (focusFlags == 4) or runtime.changed(listState)
            var scrollEffect = runtime.rememberedValue()
            if (scrollChanged || scrollEffect === empty) {
                scrollEffect = CategoryScrollEffect(scrollOffset, browser, categories, viewModel, sidebarFocused, categoryFocus, listState, uiState, null)
                runtime.updateRememberedValue(scrollEffect)
            }
            SharedHelpers.launchedEffect3(pendingCategoryId, mode, categories, scrollEffect as Function2<Any?, Any?, Any?>, runtime)
            val searchResultsKey = browser.resultsKey
            var channelFocusEffect = runtime.rememberedValue()
            if ((runtime.changedInstance(browser) or runtime.changed(gridFocus)) || channelFocusEffect === empty) {
                channelFocusEffect = ChannelFocusEffect(browser, gridFocus, channelHandles, null)
                runtime.updateRememberedValue(channelFocusEffect)
            }
            // The channel focus effect relaunches when mode, the search results key or the channel
            // list changes.
            SharedHelpers.launchedEffect3(mode, searchResultsKey, channels, channelFocusEffect as Function2<Any?, Any?, Any?>, runtime)
            var categoryEffect = runtime.rememberedValue()
            if ((runtime.changedInstance(categories) or runtime.changedInstance(browser) or runtime.changedInstance(viewModel)) || categoryEffect === empty) {
                categoryEffect = EffectLambda(categories, browser, viewModel, null, 3)
                runtime.updateRememberedValue(categoryEffect)
            }
            SharedHelpers.launchedEffect2(categories, selectedCategoryId, categoryEffect as Function2<Any?, Any?, Any?>, runtime)
            val screenModifier = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.c,
                (runtime.consume(PaletteLocal.current) as Palette).background, MiscDefinitions.rectangle)
            val start = Arrangements.start
            val rowPolicy = RowPolicies.policy(start, Alignments.top, runtime, 0)
            val rowKeyHash = Support.compositeKeyHash(runtime)
            val rowLocalMap = runtime.currentLocalMap()
            val rowModifier = Modifiers.materialize(runtime, screenModifier)
            val constructor = NodeSetters.constructor
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.update(runtime, rowPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.update(runtime, rowLocalMap, setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.apply(rowKeyHash, runtime, rowKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdater.update(runtime, rowModifier, setModifier)
            val panelCategoryId = browser.selectedCategoryId
            var categoryFocusLambda = runtime.rememberedValue()
            // Rebuilt when categoryFocus (slot 0) or the first category id changes, the two inputs
            // that decide which handle a category gets.
            if (((focusFlags == 4) or runtime.changed(firstCategoryId)) || categoryFocusLambda === empty) {
                categoryFocusLambda = CategoryFocusLambda(firstCategoryId, categoryFocus, categoryHandles, 6)
                runtime.updateRememberedValue(categoryFocusLambda)
            }
            val onSelectCategory = categoryFocusLambda as Function1<Any?, Any?>
            var focusCategoryRef = runtime.rememberedValue()
            if (runtime.changedInstance(viewModel) || focusCategoryRef === empty) {
                val reference = MethodRef(1, viewModel, LiveTvBrowserViewModel::class.java, "focusLiveTvBrowserCategory", "focusLiveTvBrowserCategory(J)V", 0, 10)
                runtime.updateRememberedValue(reference)
                focusCategoryRef = reference
            }
            val onFocusCategory = focusCategoryRef as Function1<Any?, Any?>
            var openCategory = runtime.rememberedValue()
            if ((runtime.changedInstance(categories) or runtime.changedInstance(launcher) or runtime.changedInstance(viewModel)) || openCategory === empty) {
                openCategory = CategoryActionLambda(categories, launcher, viewModel, 1)
                runtime.updateRememberedValue(openCategory)
            }
            // categoryFocus and sidebarFocused (bits 1 to 6) shift left by 9 into categoryPanel's
            // slots 3 and 4 (mask 0xfc00). lastFocused (bits 10 to 12) shifts left by 6 into slot
            // 5 (0x70000). The remaining slots are passed as 0, so categoryPanel compares those
            // arguments itself.
            categoryPanel(categories, panelCategoryId, listState, categoryFocus, sidebarFocused, lastFocused, channelTarget, onSelectCategory, onFocusCategory,
                openCategory as Function1<Any?, Any?>, runtime, ((flags shl 9) and 0xfc00) or ((flags shl 6) and 0x70000))
            val contentArea = TextHelpers.fillFraction(androidx.compose.foundation.layout.c.b, 1.0f)
            val gap = 12f
            val contentModifier = androidx.compose.foundation.layout.a.l(contentArea, 18f, gap)
            val top = Arrangements.top
            val startAlignment = Alignments.start
            val columnPolicy = ColumnPolicies.policy(top, startAlignment, runtime, 0)
            val columnKeyHash = Support.compositeKeyHash(runtime)
            val columnLocalMap = runtime.currentLocalMap()
            val columnModifier = Modifiers.materialize(runtime, contentModifier)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, columnPolicy, setMeasurePolicy)
            NodeUpdater.update(runtime, columnLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != columnKeyHash) {
                KeyHashUpdater.apply(columnKeyHash, runtime, columnKeyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, columnModifier, setModifier)
            val root = ModifierRoot.instance
            val headerRowModifier = androidx.compose.foundation.layout.c.d(root, 1.0f)
            val headerPolicy = RowPolicies.policy(start, Alignments.centerVertically, runtime, 48)
            val headerKeyHash = Support.compositeKeyHash(runtime)
            val headerLocalMap = runtime.currentLocalMap()
            val headerModifier = Modifiers.materialize(runtime, headerRowModifier)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, headerPolicy, setMeasurePolicy)
            NodeUpdater.update(runtime, headerLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != headerKeyHash) {
                KeyHashUpdater.apply(headerKeyHash, runtime, headerKeyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, headerModifier, setModifier)
            val titleArea = TextHelpers.fillFraction(root, 1.0f)
            val titlePolicy = ColumnPolicies.policy(top, startAlignment, runtime, 0)
            val titleKeyHash = Support.compositeKeyHash(runtime)
            val titleLocalMap = runtime.currentLocalMap()
            val titleModifier = Modifiers.materialize(runtime, titleArea)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, titlePolicy, setMeasurePolicy)
            NodeUpdater.update(runtime, titleLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != titleKeyHash) {
                KeyHashUpdater.apply(titleKeyHash, runtime, titleKeyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, titleModifier, setModifier)
            var selectedCategory: CategoryEntity? = null
            for (item in categories) {
                val id = (item as CategoryEntity).id
                if (selectedCategoryId != null && id == selectedCategoryId) {
                    selectedCategory = item
                    break
                }
            }
            // The title falls back to Channels when no category is selected or the selected id is
            // not in categories. The count line reads, for example, 12 channels, or 12 results
            // while the query is not blank.
            val title = selectedCategory?.title ?: "Channels"
            val styles = TextStyleLocal.current
            val titleStyle = (runtime.consume(styles) as TextStyles).titleLarge
            TextComposables.text(title, null, 0L, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, runtime, 196608, 0, 65502)
            TextComposables.text(if (TextOps.isBlank(query)) channels.size.toString() + " channels" else channels.size.toString() + " results", null,
                ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).onSurface, 0.62f), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (runtime.consume(styles) as TextStyles).bodySmall, runtime, 0, 0, 65530)
            runtime.end(true)
            val searchQuery = browser.query
            var searchRef = runtime.rememberedValue()
            if (runtime.changedInstance(viewModel) || searchRef === empty) {
                val reference = MethodRef(1, viewModel, LiveTvBrowserViewModel::class.java, "searchLiveTvBrowser", "searchLiveTvBrowser(Ljava/lang/String;)V", 0, 11)
                runtime.updateRememberedValue(reference)
                searchRef = reference
            }
            val onSearch = searchRef as Function1<Any?, Any?>
            var searchFocusLambda = runtime.rememberedValue()
            // The search field's focus properties are rebuilt when the category target or the grid
            // handle changes, since SearchFocusLambda is built from those two.
            if ((runtime.changed(categoryTarget) or runtime.changed(gridFocus)) || searchFocusLambda === empty) {
                searchFocusLambda = SearchFocusLambda(categoryTarget, gridFocus, 2)
                runtime.updateRememberedValue(searchFocusLambda)
            }
            Encoding.searchField(searchQuery, onSearch, androidx.compose.ui.focus.a.a(root, searchFocusLambda as Function1<Any?, Any?>), searchFocus, runtime, 3072, 0)
            runtime.end(true)
            Spacers.spacer(runtime, androidx.compose.foundation.layout.c.f(root, gap))
            val gridChannels = browser.channels
            val gridStatus = browser.status
            var focusLookup = runtime.rememberedValue()
            if (runtime.changed(gridFocus) || focusLookup === empty) {
                focusLookup = ChannelFocusLookup(gridFocus, channelHandles)
                runtime.updateRememberedValue(focusLookup)
            }
            val lookup = focusLookup as Function2<Any?, Any?, Any?>
            var focusChannelRef = runtime.rememberedValue()
            if (runtime.changedInstance(viewModel) || focusChannelRef === empty) {
                val reference = MethodRef(1, viewModel, LiveTvBrowserViewModel::class.java, "focusLiveTvBrowserChannel",
                    "focusLiveTvBrowserChannel(Ljava/lang/String;)V", 0, 12)
                runtime.updateRememberedValue(reference)
                focusChannelRef = reference
            }
            val onFocusChannel = focusChannelRef as Function1<Any?, Any?>
            var playAction = runtime.rememberedValue()
            if ((runtime.changedInstance(launcher) or runtime.changedInstance(viewModel)) || playAction === empty) {
                playAction = ChannelActionLambda(launcher, viewModel, 1)
                runtime.updateRememberedValue(playAction)
            }
            val onPlay = playAction as Function1<Any?, Any?>
            var favoriteRef = runtime.rememberedValue()
            if (runtime.changedInstance(viewModel) || favoriteRef === empty) {
                val reference = MethodRef(1, viewModel, LiveTvBrowserViewModel::class.java, "toggleLiveTvFavorite",
                    "toggleLiveTvFavorite(Lcom/ixrotra/iptv/domain/entity/video/LiveTvEntity;)V", 0, 13)
                runtime.updateRememberedValue(reference)
                favoriteRef = reference
            }
            channelGrid(gridChannels, gridStatus, gridFocus, searchFocus, categoryTarget, lookup, onFocusChannel, onPlay, favoriteRef as Function1<Any?, Any?>, runtime, 3072)
            runtime.end(true)
            runtime.end(true)
        } else {
            runtime.skipToGroupEnd()
        }
        val restart = runtime.endRestartGroup()
        if (restart != null) {
            restart.block = BrowserScreenRestart(categoryFocus, sidebarFocused, watchFocus, lastFocused, changed, 1)
        }
    }

    /**
     * Returns the focus handle for categoryId. The first category shares defaultHandle. Any other
     * id, or any id when firstCategoryId is null, gets a handle created on first request and
     * stored in handles, so later calls return the same one.
     */
    @JvmStatic
    fun categoryFocusHandle(firstCategoryId: Long?, defaultHandle: FocusHandle, handles: StateMap, categoryId: Long): FocusHandle {
        if (firstCategoryId == null || categoryId != firstCategoryId) {
            val key: Long = categoryId
            var handle = handles.get(key)
            if (handle == null) {
                handle = FocusHandle()
                handles.put(key, handle)
            }
            return handle as FocusHandle
        }
        return defaultHandle
    }

    /**
     * Position 0 uses defaultHandle, which is the grid's handle in liveTvBrowserScreen. Other
     * positions get a per-streamId handle created once and kept in handles, so a stream keeps its
     * handle when it moves to any position other than 0.
     */
    @JvmStatic
    fun channelFocusHandle(defaultHandle: FocusHandle, handles: StateMap, entity: LiveTvEntity, index: Int): FocusHandle {
        if (index == 0) {
            return defaultHandle
        }
        val streamId = entity.streamId
        var handle = handles.get(streamId)
        if (handle == null) {
            handle = FocusHandle()
            handles.put(streamId, handle)
        }
        return handle as FocusHandle
    }

    /**
     * Frames the parcelable's own writeToParcel output with an object header. flags is passed
     * through unchanged, and a null value writes nothing.
     */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, fieldId: Int, value: Parcelable?, flags: Int) {
        if (value == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        value.writeToParcel(parcel, flags)
        finishObjectHeader(parcel, header)
    }

    /**
     * Composes the channel area for a load status. Ordinal 0 or 1 shows a centered progress
     * indicator; 2 shows the grid, or No channels found. when the list is empty; 3 shows Unable to
     * load channels.; any other ordinal goes to noWhenBranch. Three remembered states hold the
     * channel whose dialog is open, its index (-1 for none) and the last closed selection. A
     * non-null selected channel shows an alert dialog whose actions share those states.
     */
    @JvmStatic
    fun channelGrid(channels: List<*>, status: LoadStatus, gridFocus: FocusHandle, searchFocus: FocusHandle, firstFocus: FocusHandle, focusLookup: Function2<*, *, *>, onFocusChannel: Function1<*, *>, onPlay: Function1<*, *>, onToggleFavorite: Function1<*, *>, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-1377593840)
        val dirty = changed or (if (runtime.changedInstance(channels)) 4 else 2) or (if (runtime.changedInt(status.ordinal)) 32 else 16) or
            (if (runtime.changed(firstFocus)) 16384 else 8192) or (if (runtime.changedInstance(focusLookup)) 131072 else 65536) or
            (if (runtime.changedInstance(onFocusChannel)) 1048576 else 524288) or (if (runtime.changedInstance(onPlay)) 8388608 else 4194304) or
            (if (runtime.changedInstance(onToggleFavorite)) 67108864 else 33554432)
        // The skip test leaves out gridFocus's slot (bit 7 is missing from 0x2492413).
        // searchFocus's slot counts only as the caller reported it, because it is never compared
        // here.
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x2492413) != 38347794)) {
            val empty = ComposerSentinel.empty
            var cachedSelected = runtime.rememberedValue()
            if (cachedSelected === empty) {
                cachedSelected = androidx.compose.runtime.d.i(null)
                runtime.updateRememberedValue(cachedSelected)
            }
            val selectedChannel = cachedSelected as MutableValue
            var cachedIndex = runtime.rememberedValue()
            if (cachedIndex === empty) {
                cachedIndex = androidx.compose.runtime.d.i(-1)
                runtime.updateRememberedValue(cachedIndex)
            }
            val selectedIndex = cachedIndex as MutableValue
            var cachedLast = runtime.rememberedValue()
            if (cachedLast === empty) {
                cachedLast = androidx.compose.runtime.d.i(null)
                runtime.updateRememberedValue(cachedLast)
            }
            val lastSelection = cachedLast as MutableValue
            val cachedDialogFocus = runtime.rememberedValue()
            val dialogFocus = (if (cachedDialogFocus === empty) Shortcuts.rememberFocusHandle(runtime) else cachedDialogFocus) as FocusHandle
            val cachedActionFocus = runtime.rememberedValue()
            val actionFocus = (if (cachedActionFocus === empty) Shortcuts.rememberFocusHandle(runtime) else cachedActionFocus) as FocusHandle
            val currentChannel = selectedChannel.value as LiveTvEntity?
            val currentLast = lastSelection.value as ValuePair?
            val lookupFlags = dirty and 0x70000
            val firstFocusFlags = dirty and 0xe000
            val selectionChanged = runtime.changedInstance(channels) or (lookupFlags == 131072) or (firstFocusFlags == 16384)
            var selectionEffect = runtime.rememberedValue()
            if (selectionChanged || selectionEffect === empty) {
                selectionEffect = ChannelSelectionEffect(channels, selectedChannel, lastSelection, focusLookup, firstFocus, null)
                runtime.updateRememberedValue(selectionEffect)
            }
            // The selection effect relaunches when the open channel, the last selection or the
            // list changes. It is rebuilt when channels, focusLookup or firstFocus is reported
            // changed.
            SharedHelpers.launchedEffect3(currentChannel, currentLast, channels, selectionEffect as Function2<Any?, Any?, Any?>, runtime)
            val dialogChannel = selectedChannel.value as LiveTvEntity?
            if (dialogChannel == null) {
                runtime.startReplaceGroup(-1483568025)
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(-1483568024)
                val streamId = dialogChannel.streamId
                var focusEffect = runtime.rememberedValue()
                if (focusEffect === empty) {
                    focusEffect = FocusRequestEffect(dialogFocus, null, 0)
                    runtime.updateRememberedValue(focusEffect)
                }
                // Keyed on streamId, so opening the dialog for another channel requests dialog
                // focus again.
                SharedHelpers.launchedEffect(runtime, streamId, focusEffect as Function2<Any?, Any?, Any?>)
                var dismiss = runtime.rememberedValue()
                if (dismiss === empty) {
                    dismiss = DialogDismissLambda(selectedChannel, selectedIndex, lastSelection, 0)
                    runtime.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Action
                val confirmButton = Internals.rememberContent(1316524954,
                    DialogConfirmContent(dialogChannel, onToggleFavorite, actionFocus, selectedChannel, selectedIndex, lastSelection, dialogFocus), runtime)
                val dismissContent = ChannelLambda(dialogFocus, selectedChannel, selectedIndex, lastSelection, actionFocus)
                Dialogs.alertDialog(onDismiss, confirmButton, null, Internals.rememberContent(-1709844324, dismissContent, runtime),
                    Internals.rememberContent(-441246306, ChannelTextLambda(dialogChannel, 1), runtime),
                    Internals.rememberContent(193052703, ChannelTextLambda(dialogChannel, 2), runtime), null, 0L, 0L, 0L, 0L, 0.0f, null, runtime, 1772598, 16276)
                runtime.end(false)
            }
            val ordinal = status.ordinal
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        runtime.startReplaceGroup(-1017644016)
                        runtime.end(false)
                        Errors.noWhenBranch()
                        return
                    }
                    runtime.startReplaceGroup(-1017638566)
                    messageBox("Unable to load channels.", runtime, 6)
                    runtime.end(false)
                } else {
                    runtime.startReplaceGroup(-1017632490)
                    if (channels.isEmpty()) {
                        runtime.startReplaceGroup(-1481927690)
                        messageBox("No channels found.", runtime, 6)
                        runtime.end(false)
                    } else {
                        runtime.startReplaceGroup(-1481749626)
                        val firstChannel = ListOps.firstOrNull(channels) as LiveTvEntity?
                        val categoryId: String? = firstChannel?.categoryId
                        val count: Int = channels.size
                        val reader = runtime.reader
                        val currentGroup = reader.currentGroup
                        // The grid lives in a movable group keyed by the first channel's
                        // categoryId and the channel count, joined with any key already at this
                        // position. A new key gives a new group, so GridStates.remember inside it
                        // starts with a new grid state. For example, a list whose first channel
                        // has another categoryId, or a different count, gets a fresh grid state.
                        val joined = KeyJoin.join(if (currentGroup < reader.currentEnd) reader.groupObjectKey(reader.groups, currentGroup) else null, categoryId, count)
                        runtime.startMovableGroup(-1017629276, joined ?: JoinedKey(categoryId, count))
                        val gridState = GridStates.remember(runtime)
                        val columns = GridColumns(4)
                        val fill: FillElement = androidx.compose.foundation.layout.c.c
                        val gridPadding = androidx.compose.foundation.layout.a.c(18f)
                        Arrangements.start
                        val spacing = 10f
                        val horizontalSpacing = SpacedArrangement(spacing)
                        val verticalSpacing = SpacedArrangement(spacing)
                        val contentChanged = runtime.changedInstance(channels) or (lookupFlags == 131072) or (firstFocusFlags == 16384) or
                            ((dirty and 0x380000) == 1048576) or ((dirty and 0x1c00000) == 8388608)
                        var gridContent = runtime.rememberedValue()
                        if (contentChanged || gridContent === empty) {
                            // The grid content is rebuilt when channels, focusLookup, firstFocus,
                            // onFocusChannel or onPlay changes. onToggleFavorite reaches only the
                            // dialog.
                            val lambda = ListContentLambda(channels, firstFocus, searchFocus, focusLookup, onFocusChannel, onPlay, selectedIndex, selectedChannel, 0)
                            runtime.updateRememberedValue(lambda)
                            gridContent = lambda
                        }
                        SharedDefinitions.lazyGrid(columns, fill, gridState, gridPadding, verticalSpacing, horizontalSpacing, null, false, null,
                            gridContent as Function1<Any?, Any?>, runtime, 1772592, 912)
                        runtime.end(false)
                        runtime.end(false)
                    }
                    runtime.end(false)
                }
            } else {
                runtime.startReplaceGroup(-1017645861)
                val fill: FillElement = androidx.compose.foundation.layout.c.c
                val policy = BoxPolicies.policy(Alignments.center, false)
                val keyHash = Support.compositeKeyHash(runtime)
                val localMap = runtime.currentLocalMap()
                val materialized = Modifiers.materialize(runtime, fill)
                val constructor = NodeSetters.constructor
                runtime.startReusableNode()
                if (runtime.inserting) {
                    runtime.createNode(constructor)
                } else {
                    runtime.useNode()
                }
                NodeUpdater.update(runtime, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.update(runtime, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                    KeyHashUpdater.apply(keyHash, runtime, keyHash, setKeyHash)
                }
                NodeUpdater.update(runtime, materialized, NodeSetters.setModifier)
                ProgressIndicators.circular(0.0f, 0, 0, 29, (runtime.consume(PaletteLocal.current) as Palette).primary, 0L, runtime, null)
                runtime.end(true)
                runtime.end(false)
            }
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = ChannelGridRestart(channels, status, gridFocus, searchFocus, firstFocus, focusLookup, onFocusChannel, onPlay, onToggleFavorite, changed)
        }
    }

    /**
     * A null value writes nothing; otherwise the string is framed by an object header whose length
     * is filled in afterward.
     */
    @JvmStatic
    fun writeString(parcel: Parcel, fieldId: Int, value: String?) {
        if (value == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        parcel.writeString(value)
        finishObjectHeader(parcel, header)
    }

    /**
     * Closes the dialog state: the selected channel becomes null and the index -1. When a channel
     * was open, its streamId and former index are kept as the last selection; for example, stream
     * s at index 5 leaves (s, 5). Both values are read before clearing, so the pair records what
     * was shown.
     */
    @JvmStatic
    fun clearSelection(selectedChannel: MutableValue, selectedIndex: MutableValue, lastSelection: MutableValue) {
        val channel = selectedChannel.value as LiveTvEntity?
        val index = (selectedIndex.value as Number).toInt()
        selectedChannel.value = null
        selectedIndex.value = -1
        if (channel != null) {
            val streamId = channel.streamId
            lastSelection.value = ValuePair(streamId, index)
        }
    }

    @JvmStatic
    fun writeStringList(parcel: Parcel, fieldId: Int, values: List<String>?) {
        if (values == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        parcel.writeStringList(values)
        finishObjectHeader(parcel, header)
    }

    /**
     * Composes one channel tile. Focus from a remembered interaction source sets the background
     * (primary at 30%, or surfaceVariant), a 3-unit primary border, and the name style: bold on
     * one line when focused, normal on two lines otherwise. Click and long click are wired both to
     * pointer input and to a key handler that shares a remembered longPressed flag. The tile shows
     * TV as text when streamIcon is blank, otherwise the icon loaded asynchronously with the name
     * as its description, plus a favorite icon in the top end corner when isFavorite is set.
     */
    @JvmStatic
    fun channelCard(entity: LiveTvEntity, modifier: Modifier, onFocusChange: Function1<*, *>, onClick: Action, onLongClick: Action, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(510554715)
        val dirty = changed or (if (runtime.changed(entity)) 4 else 2) or (if (runtime.changed(modifier)) 32 else 16) or
            (if (runtime.changedInstance(onFocusChange)) 256 else 128) or (if (runtime.changedInstance(onClick)) 2048 else 1024) or
            (if (runtime.changedInstance(onLongClick)) 16384 else 8192)
        // The body is skipped only when entity, modifier, onFocusChange, onClick and onLongClick
        // all read same: 9362 = 2 + 16 + 128 + 1024 + 8192.
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            val cachedSource = runtime.rememberedValue()
            val empty = ComposerSentinel.empty
            val interactionHub = (if (cachedSource === empty) Shortcuts.rememberInteractionHub(runtime) else cachedSource) as InteractionHub
            val focused = Support.collectFocusState(interactionHub, runtime, 6)
            var cachedPressed = runtime.rememberedValue()
            if (cachedPressed === empty) {
                cachedPressed = androidx.compose.runtime.d.i(java.lang.Boolean.FALSE)
                runtime.updateRememberedValue(cachedPressed)
            }
            val longPressed = cachedPressed as MutableValue
            val isFocused = focused.value as Boolean
            val effectChanged = ((dirty and 0x380) == 256) or runtime.changed(focused)
            var focusEffect = runtime.rememberedValue()
            if (effectChanged || focusEffect === empty) {
                focusEffect = FocusChangeEffect(onFocusChange, focused, null, 11)
                runtime.updateRememberedValue(focusEffect)
            }
            // The effect relaunches on each focus change. It is rebuilt when onFocusChange (0x380
            // == 256) or the focus state object changes.
            SharedHelpers.launchedEffect(runtime, isFocused, focusEffect as Function2<Any?, Any?, Any?>)
            val cardShape = androidx.compose.foundation.layout.a.d(androidx.compose.foundation.layout.c.d(modifier, 1.0f), 1.45f)
            val background: Long
            if (focused.value as Boolean) {
                runtime.startReplaceGroup(1456892714)
                background = ColorValues.withAlpha((runtime.consume(PaletteLocal.current) as Palette).primary, 0.3f)
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(1456990302)
                background = (runtime.consume(PaletteLocal.current) as Palette).surfaceVariant
                runtime.end(false)
            }
            val cornerRadius = 10f
            val backgroundModifier = androidx.compose.foundation.a.b(cardShape, background, RoundedShapes.of(cornerRadius))
            val borderWidth = if (focused.value as Boolean) 3f else 0f
            val borderColor: Long
            if (focused.value as Boolean) {
                runtime.startReplaceGroup(1457239294)
                borderColor = (runtime.consume(PaletteLocal.current) as Palette).primary
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(1457317166)
                runtime.end(false)
                borderColor = ColorValues.transparent
            }
            val focusableModifier = androidx.compose.foundation.a.h(Borders.border(backgroundModifier, borderWidth, borderColor, RoundedShapes.of(cornerRadius)), interactionHub, 1)
            val longClickFlags = 0xe000 and dirty
            val clickFlags = dirty and 0x1c00
            // The pointer and key handlers are built from both onClick (slot 3) and onLongClick
            // (slot 4), and are rebuilt when either is reported changed.
            val pointerChanged = (longClickFlags == 16384) or (clickFlags == 2048)
            var pointerHandler = runtime.rememberedValue()
            if (pointerChanged || pointerHandler === empty) {
                pointerHandler = PointerHandler(onLongClick, onClick, 1)
                runtime.updateRememberedValue(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            PointerDefaults.instance
            val pointerModifier = focusableModifier.b(SuspendPointerInputElement(onClick, onLongClick, handler, 4))
            val keyChanged = (clickFlags == 2048) or (longClickFlags == 16384)
            var keyHandler = runtime.rememberedValue()
            if (keyChanged || keyHandler === empty) {
                keyHandler = KeyHandler(onLongClick, onClick, longPressed, 1)
                runtime.updateRememberedValue(keyHandler)
            }
            val cardModifier = androidx.compose.foundation.layout.a.k(androidx.compose.ui.input.key.a.a(pointerModifier, keyHandler as Function1<Any?, Any?>), cornerRadius)
            val centerHorizontally = Alignments.centerHorizontally
            val columnPolicy = ColumnPolicies.policy(Arrangements.center, centerHorizontally, runtime, 54)
            val columnKeyHash = Support.compositeKeyHash(runtime)
            val columnLocalMap = runtime.currentLocalMap()
            val columnModifier = Modifiers.materialize(runtime, cardModifier)
            val constructor = NodeSetters.constructor
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.update(runtime, columnPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.update(runtime, columnLocalMap, setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != columnKeyHash) {
                KeyHashUpdater.apply(columnKeyHash, runtime, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdater.update(runtime, columnModifier, setModifier)
            val root: Modifier = ModifierRoot.instance
            val logoWidth = androidx.compose.foundation.layout.c.d(root, 1.0f)
            if (!(1.0f > 0.0f)) {
                Preconditions.invalid("invalid weight; must be greater than zero")
            }
            val logoArea = logoWidth.b(LayoutWeightElement(1.0f, true))
            val logoPolicy = BoxPolicies.policy(Alignments.center, false)
            val logoKeyHash = Support.compositeKeyHash(runtime)
            val logoLocalMap = runtime.currentLocalMap()
            val logoModifier = Modifiers.materialize(runtime, logoArea)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, logoPolicy, setMeasurePolicy)
            NodeUpdater.update(runtime, logoLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != logoKeyHash) {
                KeyHashUpdater.apply(logoKeyHash, runtime, logoKeyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, logoModifier, setModifier)
            if (TextOps.isBlank(entity.streamIcon)) {
                runtime.startReplaceGroup(-1214979208)
                val placeholderColor = (runtime.consume(PaletteLocal.current) as Palette).primary
                val placeholderStyle = (runtime.consume(TextStyleLocal.current) as TextStyles).titleMedium
                TextComposables.text("TV", null, placeholderColor, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, placeholderStyle, runtime, 196614, 0, 65498)
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(-1214725101)
                ImageLoaders.asyncImage(entity.streamIcon, entity.name, androidx.compose.foundation.layout.c.c, ContentScales.fit, runtime, 1573248)
                runtime.end(false)
            }
            if (entity.isFavorite) {
                runtime.startReplaceGroup(-1214399818)
                val favoriteIcon = IconSet.favorite()
                val favoriteTint = ColorValues.favoriteTint
                val corner = Alignments.topEnd
                IconComposables.icon(favoriteIcon, "In My List",
                    androidx.compose.foundation.layout.c.j(androidx.compose.foundation.layout.b.a.a(root, corner), 18f), favoriteTint, runtime, 3120, 0)
            } else {
                // The else branch opens an empty replace group, so the single end(false) below
                // closes whichever group was started.
                runtime.startReplaceGroup(-1244311997)
            }
            runtime.end(false)
            runtime.end(true)
            Spacers.spacer(runtime, androidx.compose.foundation.layout.c.f(root, 6f))
            val nameArea = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c.d(root, 1.0f), 36f)
            val namePolicy = BoxPolicies.policy(Alignments.bottomCenter, false)
            val nameKeyHash = Support.compositeKeyHash(runtime)
            val nameLocalMap = runtime.currentLocalMap()
            val nameModifier = Modifiers.materialize(runtime, nameArea)
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, namePolicy, setMeasurePolicy)
            NodeUpdater.update(runtime, nameLocalMap, setLocalMap)
            if (runtime.inserting || runtime.rememberedValue() != nameKeyHash) {
                KeyHashUpdater.apply(nameKeyHash, runtime, nameKeyHash, setKeyHash)
            }
            NodeUpdater.update(runtime, nameModifier, setModifier)
            val name = entity.name
            val textModifier = if (focused.value as Boolean) androidx.compose.foundation.a.c(root) else root
            val maxLines = if (focused.value as Boolean) 1 else 2
            val minLines = if (focused.value as Boolean) 1 else 2
            val nameStyle = (runtime.consume(TextStyleLocal.current) as TextStyles).bodySmall
            TextComposables.text(name, textModifier, 0L, 0L, if (focused.value as Boolean) FontWeights.bold else FontWeights.normal, 0L, null, 0L, minLines,
                false, maxLines, 0, nameStyle, runtime, 0, 0, 55260)
            runtime.end(true)
            runtime.end(true)
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = ChannelLambda(entity, modifier, onFocusChange, onClick, onLongClick, changed)
        }
    }

    /**
     * Writes the element count, then, for each element, either 0 for null or the element through
     * writeSizedParcelable. The whole array is framed by an object header, and a null array writes
     * nothing.
     */
    @JvmStatic
    fun writeTypedArray(parcel: Parcel, fieldId: Int, values: Array<Parcelable?>?, flags: Int) {
        if (values == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        val length = values.size
        parcel.writeInt(length)
        for (index in 0 until length) {
            val value = values[index]
            if (value == null) {
                parcel.writeInt(0)
            } else {
                writeSizedParcelable(parcel, value, flags)
            }
        }
        finishObjectHeader(parcel, header)
    }

    @JvmStatic
    fun newInteractionHub(): InteractionHub {
        return InteractionHub()
    }

    /**
     * Same layout as writeTypedArray, with flags fixed at 0; an element that is not Parcelable
     * fails the cast.
     */
    @JvmStatic
    fun writeTypedList(parcel: Parcel, fieldId: Int, values: List<*>?) {
        if (values == null) {
            return
        }
        val header = beginObjectHeader(parcel, fieldId)
        val size = values.size
        parcel.writeInt(size)
        for (index in 0 until size) {
            val value = values[index] as Parcelable?
            if (value == null) {
                parcel.writeInt(0)
            } else {
                writeSizedParcelable(parcel, value, 0)
            }
        }
        finishObjectHeader(parcel, header)
    }

    // Writes a presence marker and the parcelable's size in front of its data.
    private fun writeSizedParcelable(parcel: Parcel, value: Parcelable, flags: Int) {
        // The 1 written at this position is later overwritten by the element's byte length, so a
        // non-null element ends up as its length followed by its data. For example, a parcelable
        // that writes 24 bytes is stored as 24 and then those 24 bytes.
        val markerPosition = parcel.dataPosition()
        parcel.writeInt(1)
        val dataStart = parcel.dataPosition()
        value.writeToParcel(parcel, flags)
        val dataEnd = parcel.dataPosition()
        parcel.setDataPosition(markerPosition)
        parcel.writeInt(dataEnd - dataStart)
        parcel.setDataPosition(dataEnd)
    }

    @JvmStatic
    fun createPaint(): PaintHolder {
        return PaintHolder(Paint(7))
    }

    /**
     * Writes fieldId with all upper 16 bits set, marking that the length follows in the next int,
     * and then a 0 placeholder for that length. It returns the position just after the
     * placeholder, which finishObjectHeader needs. For example, fieldId 2 is written as
     * 0xFFFF0002.
     */
    @JvmStatic
    fun beginObjectHeader(parcel: Parcel, fieldId: Int): Int {
        parcel.writeInt(fieldId or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /**
     * Remembers one SubcomposeState per call site, created on first composition with the default
     * slot policy, and delegates to subcomposeLayoutWithState. Bit 1 of defaults means no modifier
     * was passed, in which case the root modifier is used. Shifting dirty left by 3 moves modifier
     * and content from slots 0 and 1 to slots 1 and 2 of subcomposeLayoutWithState, whose slot 0
     * is the state.
     */
    @JvmStatic
    fun subcomposeLayout(modifier: Modifier, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) {
        var layoutModifier = modifier
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-1298353104)
        val modifierDefault = defaults and 1
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (runtime.changed(layoutModifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (runtime.changedInstance(content)) 32 else 16)
        }
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            if (modifierDefault != 0) {
                layoutModifier = ModifierRoot.instance
            }
            var state = runtime.rememberedValue()
            if (state === ComposerSentinel.empty) {
                state = SubcomposeState(SlotPolicies.defaultPolicy)
                runtime.updateRememberedValue(state)
            }
            subcomposeLayoutWithState(state as SubcomposeState, layoutModifier, content, runtime, (dirty shl 3) and 0x3f0)
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = SubcomposeLayoutRestart(layoutModifier, content, changed, defaults)
        }
    }

    /**
     * Fills the placeholder 4 bytes before headerEnd with the number of bytes written since, then
     * restores the write position. For example, headerEnd 108 with data ending at 140 writes 32 at
     * position 104 and continues at 140. Each call must pair with a beginObjectHeader call.
     */
    @JvmStatic
    fun finishObjectHeader(parcel: Parcel, headerEnd: Int) {
        val dataPosition = parcel.dataPosition()
        parcel.setDataPosition(headerEnd - 4)
        parcel.writeInt(dataPosition - headerEnd)
        parcel.setDataPosition(dataPosition)
    }

    /**
     * Emits the subcompose node and gives it the state, the composition context, the content, the
     * locals and the modifier. Its key hash folds the 64-bit compound key into 32 bits by XORing
     * the two halves, so 0x0000000100000002 gives 3. When the composition is not skipping, a side
     * effect built from the state runs after the composition is applied.
     */
    @JvmStatic
    fun subcomposeLayoutWithState(state: SubcomposeState, modifier: Modifier, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val runtime = composer as ComposerRuntime
        runtime.startRestartGroup(-511989831)
        var dirty = if ((changed and 6) == 0) (if (runtime.changedInstance(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (runtime.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (runtime.changedInstance(content)) 256 else 128)
        }
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val compoundHash = runtime.compoundKeyHash
            val keyHash = (compoundHash xor (compoundHash ushr 32)).toInt()
            val context = Support.compositionContext(runtime)
            val materialized = Modifiers.materialize(runtime, modifier)
            val localMap = runtime.currentLocalMap()
            val constructor = NodeConstructor.subcomposeNode
            runtime.startReusableNode()
            if (runtime.inserting) {
                runtime.createNode(constructor)
            } else {
                runtime.useNode()
            }
            NodeUpdater.update(runtime, state, state.stateSetter)
            NodeUpdater.update(runtime, context, state.contextSetter)
            NodeUpdater.update(runtime, content, state.policySetter)
            NodeUpdater.update(runtime, localMap, NodeSetters.setLocalMap)
            NodeUpdater.update(runtime, materialized, NodeSetters.setModifier)
            val setKeyHash = NodeSetters.setKeyHash
            if (runtime.inserting || runtime.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, runtime, keyHash, setKeyHash)
            }
            runtime.end(true)
            if (!runtime.skipping()) {
                runtime.startReplaceGroup(-1259274676)
                val stateChanged = runtime.changedInstance(state)
                var sideEffect = runtime.rememberedValue()
                if (stateChanged || sideEffect === ComposerSentinel.empty) {
                    sideEffect = StateLambda(1, state)
                    runtime.updateRememberedValue(sideEffect)
                }
                SharedHelpers.sideEffect(sideEffect as Action, runtime)
                runtime.end(false)
            } else {
                runtime.startReplaceGroup(-1259216055)
                runtime.end(false)
            }
        } else {
            runtime.skipToGroupEnd()
        }
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = SubcomposeRestart(state, modifier, content, changed, 5)
        }
    }

    /**
     * Packs fieldId into the low 16 bits and a fixed byte size into the high 16 bits of one int;
     * writeLong passes 8.
     */
    @JvmStatic
    fun writeHeader(parcel: Parcel, fieldId: Int, size: Int) {
        parcel.writeInt(fieldId or (size shl 16))
    }

    /**
     * Saves the watched state only when canSave returns true. setSaving is true during the call
     * and set back to false in the finally block on every path. A failed result reports its
     * message, or a fallback text, through onError. Success records a watch event, calls onSaved
     * and pops the navigator, in that order. CancellationException is rethrown so that
     * cancellation is not turned into an error message, and any other exception goes to onError.
     */
    @JvmStatic
    suspend fun saveWatchedState(request: WatchRequest, canSave: Action, repository: WatchRepository, tracker: WatchTracker, navigator: Navigator, setSaving: Function1<Any?, Any?>, onError: Function1<Any?, Any?>, onSaved: Action) {
        if (!(canSave.invoke() as Boolean)) {
            return
        }
        setSaving.invoke(java.lang.Boolean.TRUE)
        try {
            val result = repository.saveWatched(request.content, request.position, request.label)
            if (result.isFailure) {
                onError.invoke(result.exceptionOrNull()?.message ?: "Failed to save watched state")
            } else {
                // The event time is System.nanoTime(), a monotonic clock reading, not a wall-clock
                // timestamp.
                tracker.record(applicationWatchEvent(request.target, System.nanoTime()))
                onSaved.invoke()
                navigator.pop()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError.invoke(e.message ?: "Unexpected error during finalization")
        } finally {
            setSaving.invoke(java.lang.Boolean.FALSE)
        }
    }

    /**
     * find(from) resets the matcher and searches starting at index from. No match gives null, and
     * a match is wrapped together with the input. A from outside the input makes Matcher.find
     * throw IndexOutOfBoundsException.
     */
    @JvmStatic
    fun findMatch(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? {
        if (!matcher.find(from)) {
            return null
        }
        return RegexMatch(matcher, input)
    }

    /**
     * Builds an argument map for function and calls it. Each parameter is checked in this order:
     * an instance parameter gets instance, an environment-type parameter gets
     * application.environment, an application-type parameter gets application, and anything else
     * goes through the injector. When injection fails, an optional parameter is left out so its
     * default applies, a nullable one gets null, and a non-null one throws. If the type
     * description mentions Application, the message is about class loaders; otherwise it is a
     * Failed to inject message. An InvocationTargetException is unwrapped to its cause.
     */
    @JvmStatic
    suspend fun callModuleFunction(instance: Any?, function: ReflectFunction, application: ServerApplication, injector: ModuleInjector): Any? {
        val arguments = ArrayList<ValuePair>()
        for (item in function.parameters) {
            val parameter = item as ReflectParameter
            val argument: ValuePair
            if (parameter.kind == ParameterKind.INSTANCE) {
                argument = ValuePair(parameter, instance)
            } else if (ModuleSupport.isParameterOfType(parameter, ModuleSupport.environmentClass)) {
                argument = ValuePair(parameter, application.environment)
            } else if (ModuleSupport.isParameterOfType(parameter, ModuleSupport.applicationClass)) {
                argument = ValuePair(parameter, application)
            } else {
                val result = runCatching<Any?> {
                    injector as DefaultModuleInjector
                    throw IllegalArgumentException("No module injector configured")
                }
                var value = result.getOrNull()
                if (result.isFailure) {
                    if (parameter.isOptional()) {
                        continue
                    }
                    if (!parameter.type().descriptor.isMarkedNullable()) {
                        if (!TextOps.contains(SharedHelpers.typeDescription(parameter.type()), "Application", false)) {
                            throw IllegalArgumentException(
                                "Failed to inject parameter `" + (parameter.name ?: "<receiver>") + ": " + parameter.type() +
                                    "` in module function `" + function + "`",
                                result.exceptionOrNull()
                            )
                        }
                        val type = FunctionLookup.javaTypeOf(parameter.type())
                        val typeClass = type as? Class<*>
                        val classLoader = typeClass?.classLoader
                        val applicationClass = ModuleSupport.applicationClass
                        throw IllegalArgumentException(
                            "Parameter type " + parameter.type() + ":{" + classLoader + "} is not supported. Application is loaded as " +
                                applicationClass + ":{" + applicationClass.classLoader + "}"
                        )
                    }
                    value = null
                }
                argument = ValuePair(parameter, value)
            }
            arguments.add(argument)
        }
        val argumentMap = MapOps.toMap(arguments)
        try {
            return callFunction(function, argumentMap)
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
    }

    /**
     * A non-suspend function is called with callBy. A suspend function goes through a default
     * caller, and when its declared return type is non-nullable Unit, the call result is replaced
     * by Unit.
     */
    @JvmStatic
    suspend fun callFunction(function: ReflectFunction, arguments: Map<*, *>): Any? {
        if (!function.isSuspend) {
            return function.callBy(arguments)
        }
        val caller = CallerSupport.defaultCaller(function)
        if (caller == null) {
            CallableErrors.fail(function, "This callable does not support a default call: ")
            return null
        }
        val result = caller.callWith(arguments)
        if (function.returnType.classifierRef() == ClassRefs.factory.classOf(Unit::class.java) && !function.returnType.isNullableType()) {
            return Unit
        }
        return result
    }

    /**
     * Returns the Charset named by the charset parameter, or null when the parameter is absent or
     * names a charset that Charset.forName rejects. Both illegal and unsupported names throw
     * subclasses of IllegalArgumentException, which are caught here.
     */
    @JvmStatic
    fun charsetOf(contentType: ContentTypeRef): Charset? {
        val name = contentType.parameter("charset")
        if (name != null) {
            try {
                CharsetDefaults.defaultCharset
                return Charset.forName(name)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
        return null
    }

    /**
     * Builds the abstract operator invoke function of a function class. Leading type parameters
     * with in variance become value parameters, stopping at the first one that is not in, and the
     * last type parameter's type becomes the return type. Parameter names are instance for T,
     * receiver for E, and the lowercased type name otherwise. For example, type parameters P1
     * (in), P2 (in) and R give invoke(p1: P1, p2: P2): R.
     */
    @JvmStatic
    fun createInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): InvokeFunctionDescriptor {
        val typeParameters = functionClass.typeParameters as List<*>
        val descriptor = InvokeFunctionDescriptor(functionClass, null, 1, isSuspend)
        val receiver = functionClass.thisReceiver()
        val inParameters = ArrayList<Any?>()
        for (item in typeParameters) {
            if ((item as TypeParameter).variance() != VarianceKind.IN_VARIANCE) {
                break
            }
            inParameters.add(item)
        }
        val indexed = ListOps.withIndex(inParameters)
        val valueParameters = ArrayList<Any?>(SharedHelpers.collectionSize(indexed, 10))
        val iterator = indexed.iterator()
        while (true) {
            val indexedIterator = iterator as IndexedIterator
            if (!indexedIterator.source.hasNext()) {
                break
            }
            val item = indexedIterator.next() as IndexedItem
            val index = item.index
            val typeParameter = item.value as TypeParameter
            val typeName = typeParameter.name.text()
            val parameterName = if (typeName == "T") {
                "instance"
            } else if (typeName == "E") {
                "receiver"
            } else {
                typeName.lowercase(Locale.ROOT)
            }
            valueParameters.add(ValueParameter(descriptor, null, index, Annotations.empty, Identifier.identifier(parameterName),
                Objects.requireNonNull(typeParameter.defaultType()), false, false, false, null, SourceElements.none))
        }
        val returnType = (ListOps.last(typeParameters) as TypeParameter).defaultType()
        val emptyList = EmptyListHolder.empty
        descriptor.initialize(null, receiver, emptyList, emptyList, valueParameters, returnType, ModalityKind.ABSTRACT, Visibilities.exposed)
        descriptor.isOperator = true
        return descriptor
    }

    @JvmStatic
    fun labeledAction(label: String, action: Action, onResult: Function1<*, *>): LabeledAction {
        return LabeledAction(label, ActionWrapper(action, 3), onResult)
    }
}
