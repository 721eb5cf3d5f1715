// The view properties that Kotlin Android Extensions made for layout _986c_no_network_banner: each finds its view by id.
package kotlinx.android.synthetic.main._986c_no_network_banner.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fendetra.patientapp.R

val View.network_banner_icon: ImageView get() = findViewById(R.id.network_banner_icon)
val View.network_banner_title: TextView get() = findViewById(R.id.network_banner_title)
val View.network_banner_body: TextView get() = findViewById(R.id.network_banner_body)
val View.network_banner_clickable_link: TextView get() = findViewById(R.id.network_banner_clickable_link)
