package com.briretra.quickidphoto.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.bean.source.SourceInfo;
import com.briretra.quickidphoto.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import server.StandInServer;

/** The font grid, built here in its own package as its constructor is protected: card size and a font's download. */
@RunWith(RobolectricTestRunner.class)
public class TypefaceAdapterTest {
    @Test
    public void aFontCardTakesTheGivenSizeAndATapShowsItsDownloadToTheEnd() throws Exception {
        StandInServer server = StandInServer.startForTests();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // These two numbers become the card's layout width and height, which are asserted
            // below.
            TypefaceAdapter adapter = new TypefaceAdapter(120, 150);
            // The entry is parsed by Gson from JSON with a name and a caption; the caption is the
            // URL that the tap downloads.
            adapter.addData(Collections.singletonList(new Gson().fromJson("{\"name\": \"fonts/kai\", \"caption\": \""
                    + server.url() + "/files/banner/0.png\"}", SourceInfo.class)));
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            // Measuring and laying the list out creates its first child, which has no view until
            // then.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View card = list.getChildAt(0).findViewById(R.id.item_root_layout);
            assertEquals(120, card.getLayoutParams().width);
            assertEquals(150, card.getLayoutParams().height);

            // The tap starts the download, whose progress text is updated as it runs.
            card.performClick();
            TextView progress = card.findViewById(R.id.item_progress_tv);
            long end = System.currentTimeMillis() + 20_000;
            // Polls for up to 20 seconds: each round advances the looper by 200 ms and sleeps 20
            // ms so the download thread can work; a timeout only ends the loop, and the assert
            // below reports it.
            while (!"100%".contentEquals(progress.getText()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
            }
            assertEquals("100%", progress.getText().toString());
        } finally {
            server.stop();
        }
    }
}
