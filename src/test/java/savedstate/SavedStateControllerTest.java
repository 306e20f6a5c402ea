/*
 * Tests SavedStateController through a minimal owner. A provider's bundle written by performSave
 * is read back by a new owner that restores from it. Attaching after the lifecycle has left
 * INITIALIZED throws, as does a second restore once STARTED. Setting and clearing the owner on a
 * view changes what ViewTreeSavedStateRegistryOwner finds.
 */
package savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {
    /**
     * The fields initialize in order, so lifecycle exists before create(this) is called. A new
     * LifecycleRegistry starts in INITIALIZED.
     */
    static class Owner implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateController controller = SavedStateController.create(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public SavedStateRegistry getSavedStateRegistry() {
            return controller.getSavedStateRegistry();
        }
    }

    @Test
    public void providerStateIsSavedAndRestored() {
        Owner first = new Owner();
        // The controller is attached and restored with no state, and only then is the provider
        // registered and the registry saved into out.
        first.controller.performAttach();
        first.controller.performRestore(null);
        Bundle state = new Bundle();
        state.putString("text", "kept");
        first.getSavedStateRegistry().registerSavedStateProvider("form", () -> state);
        Bundle out = new Bundle();
        first.controller.performSave(out);

        Owner second = new Owner();
        // The new owner restores straight from out, without attaching, and finds the provider's
        // bundle under "form".
        second.controller.performRestore(out);
        assertEquals("kept", second.getSavedStateRegistry().consumeRestoredStateForKey("form").getString("text"));
    }

    @Test
    public void attachAfterInitializedAndRestoreWhenStartedThrow() {
        Owner created = new Owner();
        created.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // Attach is refused once the lifecycle has moved to CREATED.
        assertThrows(IllegalStateException.class, created.controller::performAttach);

        Owner started = new Owner();
        // The first restore, made in INITIALIZED, passes. The second, made after moving to
        // STARTED, throws.
        started.controller.performRestore(null);
        started.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertThrows(IllegalStateException.class, () -> started.controller.performRestore(null));
    }

    @Test
    public void viewTagIsSetAndCleared() {
        View view = new View(RuntimeEnvironment.getApplication());
        Owner owner = new Owner();
        // The owner is stored on the view where ViewTreeSavedStateRegistryOwner.get finds it.
        // Setting null removes it.
        SavedStateViewTreeKt.setSavedStateOwner(view, owner);
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(view));
        SavedStateViewTreeKt.setSavedStateOwner(view, null);
        assertNull(ViewTreeSavedStateRegistryOwner.get(view));
    }
}
