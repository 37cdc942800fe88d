/*
 * Builds a horizontal list of three portrait options (glasses, gaze and beauty), each carrying its
 * mode number 1, 2 or 3. After moving the mark, it hands the tapped option to the listener the
 * host set. The items are created afresh on every onCreateView, so none starts marked and a mark
 * is lost when the view is rebuilt.
 */
package edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.album.BeautyType
import com.briretra.quickidphoto.ui.adapter.BeautyTypeAdapter

/**
 * Portrait tab of the photo preview. The type is the mode the host sends to makeImageByMode:
 * 1 glasses, 2 gaze, any other the beauty call (3 with rm_mode).
 */
class BeautyFilterFragment : Fragment() {

    companion object {
        fun newInstance(): BeautyFilterFragment = BeautyFilterFragment()
    }

    private var listener: BeautyTypeListener? = null

    fun setBeautyTypeListener(listener: BeautyTypeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_edit_list, container, false) as RecyclerView
        // Each pair maps a string resource to a mode, so a tap on the second item sends a
        // BeautyType with mode 2. All three items get the same two drawables and start unclicked.
        val types = listOf(R.string.edit_glasses to 1, R.string.edit_gaze to 2, R.string.edit_beauty to 3).map {
            BeautyType(R.drawable.icon_edit_color_sel, R.drawable.icon_edit_null_nor, getString(it.first), it.second, false)
        }
        val adapter = BeautyTypeAdapter(types)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // A tap on the item that is already marked still clears and re-marks it and calls the
        // listener again, so the host is asked for the same mode twice. With no listener set, only
        // the mark moves.
        adapter.setOnItemClickListener { _, _, position ->
            types.forEach { it.isClicked = false }
            types[position].isClicked = true
            adapter.notifyDataSetChanged()
            listener?.onBeautyTypeSelected(types[position])
        }
        return list
    }

    interface BeautyTypeListener {
        fun onBeautyTypeSelected(beautyType: BeautyType)
    }
}
