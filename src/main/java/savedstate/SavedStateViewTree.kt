package savedstate

import android.view.View
import savedstate.a_2
import savedstate.d_2

/**
 * Stores the owner as a view tag; passing null clears it.
 */
fun setSavedStateOwner(view: View, owner: d_2?) {
    view.setTag(a_2.a, owner)
}
