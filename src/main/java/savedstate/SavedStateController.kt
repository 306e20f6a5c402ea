package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.a_2
import savedstate.d_2

class SavedStateController private constructor(private val owner: d_2) {

    private var attached = false

    val savedStateRegistry = a_2()

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is allowed only while the owner's lifecycle is still INITIALIZED; any later
        // state throws.
        if (lifecycle.b() != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during "
                        + "owner's initialization stage"
            )
        }
        lifecycle.a(Recreator(owner))
        savedStateRegistry.e(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Restore attaches on first use if performAttach was not called yet.
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring must happen before the owner reaches STARTED.
        check(!lifecycle.b().isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.b()}"
        }
        savedStateRegistry.f(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.g(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: d_2): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
