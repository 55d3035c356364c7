package com.dalveren.apm.base.extension

import kotlin.Lazy as LazyValue
import com.dalveren.react_lib.core.UninitializedMarker
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lazy value whose initializer runs once; callers arriving during initialization wait for the
 * result. An initializer that throws rethrows to its caller and runs again on the next read.
 */
internal class FastLazyImpl<out T>(private val initializer: () -> T) : LazyValue<T>, Serializable {

    // 识别初始化的null值
    @Volatile
    private var _value: Any? = UninitializedMarker

    // 防止对象产生时的多次取值导致多次初始化
    private val hasInit = AtomicBoolean(false)

    override val value: T
        get() {
            _value.let {
                if (it !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST")
                    return _value as T
                }
                // Only the caller that flips hasInit runs the initializer; the others skip it and
                // wait below.
                if (hasInit.compareAndSet(false, true)) {
                    _value = try { initializer() } catch (t: Throwable) { hasInit.set(false); throw t }
                }

                // Spins until the running initializer's write to the volatile field becomes
                // visible, or reads again if that initializer threw.
                while (true) {
                    if (_value !== UninitializedMarker) {
                        @Suppress("UNCHECKED_CAST")
                        return _value as T
                    }
                    if (!hasInit.get()) return value
                }
            }
        }

    override fun isInitialized() = _value !== UninitializedMarker

    override fun toString(): String = value.toString()

    /**
     * Serializes the computed value, so reading it here forces initialization first.
     */
    fun writeReplace(): Any = FastInitializedLazyImpl(value)
}
