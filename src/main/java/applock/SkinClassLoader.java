/*
 * Loads classes from a skin's dex file, passing every call through to DexClassLoader and only
 * keeping a reference to the SkinContext that created it.
 */
package applock;

import dalvik.system.DexClassLoader;

import java.net.URL;

class SkinClassLoader extends DexClassLoader {
    final SkinContext owner;

    public SkinClassLoader(SkinContext owner, String dexPath, String outputPath, String libPath, ClassLoader parent) {
        super(dexPath, outputPath, libPath, parent);
        this.owner = owner;
    }

    @Override
    public Class loadClass(String name) throws ClassNotFoundException {
        return super.loadClass(name);
    }

    @Override
    protected URL findResource(String name) {
        return super.findResource(name);
    }
}
