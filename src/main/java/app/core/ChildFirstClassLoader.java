/*
 * Class lookup goes through the inherited loadClass. The null parent given to super means the
 * bootstrap loader is asked first. findClass then tries the loaded-class cache, then this loader's
 * URLs, and finally parentLoader. findResource and findResources return nothing, so the URLs
 * passed here serve classes only.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A URLClassLoader that looks up classes in its own URLs before delegating to the given
 * fallback loader. Resources are always served by the fallback loader.
 */
public final class ChildFirstClassLoader extends URLClassLoader {
    /**
     * Fallback for classes missing from the URLs and for every resource lookup; it must be
     * non-null, since findClass and the resource methods call it directly.
     */
    public final ClassLoader parentLoader;

    public ChildFirstClassLoader(URL[] urlArray, ClassLoader parentLoader) {
        // Passing null makes the bootstrap loader the delegation parent instead of parentLoader,
        // which lets this loader's URLs take precedence over parentLoader's copies.
        super(urlArray, null);
        this.parentLoader = parentLoader;
    }

    @Override
    public final Class findClass(String name) throws ClassNotFoundException {
        Class findLoadedClass = findLoadedClass(name);
        if (findLoadedClass != null) {
            return findLoadedClass;
        }
        try {
            Class findClass = super.findClass(name);
            return findClass;
        } catch (ClassNotFoundException unused) {
            // If parentLoader also lacks the class, its ClassNotFoundException propagates to the
            // caller.
            Class loadClass = this.parentLoader.loadClass(name);
            return loadClass;
        }
    }

    @Override
    public final URL getResource(String name) {
        URL resource = this.parentLoader.getResource(name);
        return resource;
    }

    @Override
    public final InputStream getResourceAsStream(String name) {
        InputStream resourceAsStream = this.parentLoader.getResourceAsStream(name);
        return resourceAsStream;
    }

    @Override
    public final Enumeration getResources(String name) throws IOException {
        Enumeration resources = this.parentLoader.getResources(name);
        return resources;
    }

    @Override
    public final Enumeration findResources(String name) {
        Enumeration emptyEnumeration = Collections.emptyEnumeration();
        return emptyEnumeration;
    }

    @Override
    public final URL findResource(String name) {
        return null;
    }
}
