package edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretra.baseproject.bean.photo.PhotoColor
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.ui.adapter.BgColorAdapter

/**
 * Background colour tab of the photo preview: the spec's colours that the making screen stored in
 * AppSettings. The photo was made with the first one, so it starts selected.
 */
class BackgroundColorFragment : Fragment() {

    companion object {
        fun newInstance(): BackgroundColorFragment = BackgroundColorFragment()
    }

    private var listener: BackgroundColorListener? = null

    fun setBackgroundColorListener(listener: BackgroundColorListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_edit_list, container, false) as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val colors = AppSettings.getInstance().templateList as List<PhotoColor>
        if (colors.none { it.selected }) colors.firstOrNull()?.selected = true
        val adapter = BgColorAdapter(colors)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        // A pick moves the mark and asks the host for the photo in that colour; the current colour
        // is not asked for again.
        adapter.setOnItemClickListener { _, _, position ->
            if (!colors[position].selected) {
                colors.forEach { it.selected = false }
                colors[position].selected = true
                adapter.notifyDataSetChanged()
                listener?.onColorSelected(colors[position])
            }
        }
        return list
    }

    interface BackgroundColorListener {
        fun onColorSelected(colorBean: PhotoColor)
    }
}
