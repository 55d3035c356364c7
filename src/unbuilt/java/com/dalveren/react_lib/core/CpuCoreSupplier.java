/*
 * Returns the result of es2.ᐝ() as an Integer through one shared instance. get and getCoreCount
 * make a fresh call each time, with nothing cached.
 */
package com.dalveren.react_lib.core;

public final class CpuCoreSupplier implements p03<Integer>
{
    /**
     * A lazy-initialized thread-safe singleton
     */
    public static final class SingletonHolder
    {
        public static final CpuCoreSupplier INSTANCE = new CpuCoreSupplier();

        public static CpuCoreSupplier getInstance()
        {
            return INSTANCE;
        }
    }

    /**
     * Gets the singleton instance
     */
    public static CpuCoreSupplier getInstance()
    {
        return SingletonHolder.getInstance();
    }

    public static int getCoreCount()
    {
        return es2.ᐝ();
    }

    @Override
    public Integer get()
    {
        return getCoreCount();
    }
}
