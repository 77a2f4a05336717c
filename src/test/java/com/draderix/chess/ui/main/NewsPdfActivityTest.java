/*
 * Checks the PDF news screen in four steps. The header must show the "title" extra, and the asset
 * named by NewsPdfActivity.PDF_ASSET must begin with the PDF header bytes. Under Robolectric,
 * loading must end in the learn_pdf_failed toast, and back must finish the activity.
 */
package com.draderix.chess.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draderix.chess.R;
import com.draderix.chess.TestUtil;
import com.draderix.chess.ui.main.activity.NewsPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class NewsPdfActivityTest {

    /** The shipped PDF is requested; without the native renderer the load ends in the error callback. */
    @Test
    public void loadsTheShippedPdfAndSurvivesTheMissingRenderer() throws Exception {
        NewsPdfActivity a = Robolectric.buildActivity(NewsPdfActivity.class,
                new android.content.Intent().putExtra("title", "新闻")).setup().get();
        assertEquals("新闻", ((android.widget.TextView) a.findViewById(R.id.tv_learn_title)).getText().toString());
        // Opens the asset through the activity's own AssetManager, so it checks what the screen
        // will load. Try-with-resources closes the stream.
        try (InputStream in = a.getAssets().open(NewsPdfActivity.PDF_ASSET)) {
            // readNBytes(4) reads only the header. A PDF file begins with the ASCII characters
            // "%PDF".
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
        String failed = a.getString(R.string.learn_pdf_failed);
        // The failure toast arrives asynchronously after setup, so the latest toast is polled for
        // up to 5000 ms.
        TestUtil.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 5000);
        TestUtil.click(a.findViewById(R.id.iv_back));
        // isFinishing is true once the back handler has called finish.
        assertTrue(a.isFinishing());
    }
}
