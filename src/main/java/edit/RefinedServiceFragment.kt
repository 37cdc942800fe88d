/*
 * Shows two retouch choices in a horizontal list: "none" (type 0), marked at start, and the refine
 * service (type 1). Each tap moves the mark and is then reported to the host's listener. The list
 * inside the generated binding is the only view wired, and the binding's root is what the fragment
 * shows.
 */
package edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefinedServiceFragmentBinding
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.album.ServiceType
import com.briretra.quickidphoto.ui.adapter.RefinedServiceAdapter

/**
 * Refined retouch tab of the photo preview: "none" (type 0) or a retouch service.
 */
class RefinedServiceFragment : Fragment() {

    companion object {
        fun newInstance(): RefinedServiceFragment = RefinedServiceFragment()
    }

    private var listener: ServiceSelectListener? = null

    fun setServiceSelectListener(listener: ServiceSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RefinedServiceFragmentBinding.inflate(inflater, container, false)
        // Only the "none" item is built with isClicked true, so the list opens with it marked. The
        // icon each item gets here is fixed at creation.
        val services = listOf(
            ServiceType(R.drawable.icon_edit_color_sel, getString(R.string.edit_service_none), 0, true),
            ServiceType(R.drawable.icon_edit_null_nor, getString(R.string.edit_service_refine), 1, false)
        )
        val adapter = RefinedServiceAdapter(services)
        binding.mServiceList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.mServiceList.adapter = adapter
        // Every tap, including one on the item already marked, clears all marks, marks the tapped
        // item, redraws the whole list and calls the listener. Repeated taps on "refine" therefore
        // reach the host each time.
        adapter.setOnItemClickListener { _, _, position ->
            services.forEach { it.isClicked = false }
            services[position].isClicked = true
            adapter.notifyDataSetChanged()
            listener?.onServiceSelected(services[position])
        }
        return binding.root
    }

    interface ServiceSelectListener {
        fun onServiceSelected(serviceType: ServiceType)
    }
}
