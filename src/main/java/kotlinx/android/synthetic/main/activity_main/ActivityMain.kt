// Written by hand for the Kotlin Android Extensions plugin, which is not part of this build: the
// view accessors it generated from the activity_main layout, as far as MainActivity uses them.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.R

/**
 * Each accessor repeats the findViewById lookup on every read, typed to the class the layout must
 * hold at that id.
 */
val Activity.deleteHead: TextView get() = findViewById(R.id.deleteHead)
val Activity.faceListBgShadowRL: RelativeLayout get() = findViewById(R.id.faceListBgShadowRL)
val Activity.facesContainerRL: RelativeLayout get() = findViewById(R.id.facesContainerRL)
/**
 * The property names here are snake case while the ids are camel case (imageAddNewHead,
 * imageMainHead); tests that click by id name use the camel-case spelling.
 */
val Activity.image_add_new_head: ImageView get() = findViewById(R.id.imageAddNewHead)
val Activity.image_main_head: ImageView get() = findViewById(R.id.imageMainHead)
val Activity.jokeCategoryRecycler: RecyclerView get() = findViewById(R.id.jokeCategoryRecycler)
val Activity.jokeHeadsRecycler: RecyclerView get() = findViewById(R.id.jokeHeadsRecycler)
val Activity.settings: ImageView get() = findViewById(R.id.settings)
