/*
 * Fills one horizontal list with three clothes entries for whichever of the two tabs (men's or
 * women's) is selected, rebuilding the same list object in place on each tab change. A tap on an
 * entry goes straight to the host's listener, and no entry is marked here. The first tab's entries
 * are loaded before the view is returned.
 */
package edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentReplacementBinding
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.album.ServiceType
import com.briretra.quickidphoto.ui.adapter.RefinedServiceAdapter
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Clothes tab of the photo preview: a men's / women's switch over the clothes list; a pick is
 * handed to the host, which keeps the chosen clothes.
 */
class ReplacementFragment : Fragment() {

    companion object {
        fun newInstance(): ReplacementFragment = ReplacementFragment()
    }

    private var listener: ReplacementListener? = null

    fun setReplacementListener(listener: ReplacementListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentReplacementBinding.inflate(inflater, container, false)
        val titles = arrayOf(getString(R.string.edit_clothes_men), getString(R.string.edit_clothes_women))
        // The adapter holds this very list, so showClothes clears and refills it instead of making
        // a new one. A new list would leave the adapter still showing the old entries.
        val clothes = ArrayList<ServiceType>()
        val adapter = RefinedServiceAdapter(clothes)
        // The type is the tab the clothes belong to.
        fun showClothes(tab: Int) {
            clothes.clear()
            (1..3).forEach { clothes.add(ServiceType(R.drawable.icon_edit_null_nor, "${titles[tab]} $it", tab + 1, false)) }
            adapter.notifyDataSetChanged()
        }
        binding.clothingTypeTabLayout.setTabData(titles)
        binding.clothingTypeTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) = showClothes(position)

            // Reselecting the current tab does nothing, so the list stays as it is.
            override fun onTabReselect(position: Int) {
            }
        })
        binding.clothingList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.clothingList.adapter = adapter
        // The position indexes clothes as it stands at tap time, so it always refers to the
        // entries of the tab last shown.
        adapter.setOnItemClickListener { _, _, position -> listener?.onServiceSelected(clothes[position]) }
        // Loads the men's entries so the list is filled before any tab is touched.
        showClothes(0)
        return binding.root
    }

    interface ReplacementListener {
        fun onServiceSelected(serviceType: ServiceType)
    }
}
