/*
 * Resource backed by a single entry in a jar file. The constructor normalizes the relative path
 * and rejects any result that still climbs above the root. It then sets up three lazy values
 * through ResourceCallback and, when the entry exists, appends a last-modified version taken from
 * the entry's timestamp. contentLength and openStream read the lazy entry and either return null
 * or report not-found when it is absent.
 */
package app.core;

import java.io.File;
import java.io.InputStream;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class JarResource extends ResourceSource {
    public final File file;
    public final String relativePath;
    public final ContentKind contentType;
    public final String resolvedPath;
    public final Object entry;
    public final Object jarFile;
    public final Object lazyMeta;

    public JarResource(File file, String str, ContentKind contentKind) {
        super();
        // getClass() throws NullPointerException when contentKind is null.
        contentKind.getClass();
        this.file = file;
        this.relativePath = str;
        this.contentType = contentKind;
        String path = new File(str).getPath();
        path.getClass();
        // The root prefix is split off so that only the part after it is broken into segments.
        int rootLength = SharedHelpers.rootLength(path);
        String root = path.substring(0, rootLength);
        String rest = path.substring(rootLength);
        List segments;
        // An empty remainder produces no segments rather than one empty segment.
        if (rest.length() == 0) {
            segments = EmptyListValue.INSTANCE;
        } else {
            Iterable parts = StringSearch.split(rest, new char[]{File.separatorChar});
            int capacity = CollectionHelpers.collectionSizeOrDefault(parts, 10);
            ArrayList partFiles = new ArrayList<>(capacity);
            for (String part : (Iterable<String>) parts) {
                partFiles.add(new File(part));
            }
            segments = partFiles;
        }
        File rootFile = new File(root);
        int size = segments.size();
        ArrayList normalized = new ArrayList<>(size);
        // Drop "." segments and let ".." cancel the preceding segment.
        for (File segment : (List<File>) segments) {
            String name = segment.getName();
            if (BooleanKt.areEqual(name, ".")) {
                continue;
            }
            // A ".." is kept when there is nothing to cancel, meaning at the start or after
            // another "..". For example, a/../../b normalizes to ../b.
            if (BooleanKt.areEqual(name, "..")) {
                if (!normalized.isEmpty() && !BooleanKt.areEqual(((File) CollectionOps.last(normalized)).getName(), "..")) {
                    normalized.remove(normalized.size() - 1);
                    continue;
                }
                normalized.add(segment);
                continue;
            }
            normalized.add(segment);
        }
        String separator = File.separator;
        separator.getClass();
        String joined = FileOps.resolve(rootFile, CollectionOps.joinToString(normalized, separator, null, null, null, 62)).toString();
        joined.getClass();
        // Platform separators become '/', matching the form of jar entry names.
        String unixPath = joined.replace(File.separatorChar, '/');
        unixPath.getClass();
        this.resolvedPath = unixPath;
        ResourceCallback entryCallback = new ResourceCallback(this, 0);
        Mode mode = Mode.NONE;
        this.entry = LazyFactory.create(mode, entryCallback);
        this.jarFile = LazyFactory.create(mode, new ResourceCallback(this, 1));
        this.lazyMeta = LazyFactory.create(mode, new ResourceCallback(this, 2));
        // A normalized path that still starts with ".." would leave the root and is rejected, for
        // example ../b from above.
        if (LongParser.startsWith(resolvedPath, "..", false)) {
            Errors.illegalArgument("Bad resource relative path ".concat(this.relativePath));
            throw null;
        }
        // Reading the entry here forces the first lazy value during construction.
        JarEntry jarEntry = (JarEntry) ((LazyValue) this.entry).getValue();
        if (jarEntry != null) {
            List versions = VersionProperty.versionsOf(this);
            FileTime lastModifiedTime = jarEntry.getLastModifiedTime();
            lastModifiedTime.getClass();
            Long millis = lastModifiedTime.toMillis();
            // The timestamp is converted in a GMT calendar with the root locale, so the version
            // date does not depend on device settings.
            Calendar calendar = Calendar.getInstance(DateHelpers.GMT, Locale.ROOT);
            calendar.getClass();
            DateValue date = DateHelpers.toDate(calendar, millis);
            // The last-modified version is appended to any existing versions instead of replacing
            // them.
            ArrayList updated = CollectionOps.plus(versions, new LastModifiedVersion(date));
            setProperty(VersionProperty.KEY, updated);
        }
    }

    @Override
    public final Long contentLength() {
        JarEntry jarEntry = (JarEntry) ((LazyValue) this.entry).getValue();
        if (jarEntry != null) {
            // JarEntry.getSize returns -1 when the jar does not record the size.
            return Long.valueOf(jarEntry.getSize());
        }
        return null;
    }

    @Override
    public final ContentKind contentType() {
        return contentType;
    }

    @Override
    public final ByteStream openStream() {
        try {
            JarEntry jarEntry = (JarEntry) ((LazyValue) this.entry).getValue();
            if (jarEntry != null) {
                // The jar file is opened lazily and is needed only here, for reading the entry's
                // bytes.
                InputStream inputStream = ((JarFile) ((LazyValue) jarFile).getValue()).getInputStream(jarEntry);
                inputStream.getClass();
                return DirectionUtils.toStream(inputStream, BufferPools.DEFAULT);
            }
            Errors2.notFound(StringUtil.buildMessage(new StringBuilder("Resource "), resolvedPath, " not found"));
            return null;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
