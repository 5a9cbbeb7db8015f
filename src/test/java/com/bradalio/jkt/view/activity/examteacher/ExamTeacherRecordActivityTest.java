/*
 * Opens the exam teacher record page and checks the WebView placed as the first child of
 * rl_webview: the URL it loads and a user-agent suffix carrying the logged-in uuid. The back row
 * then finishes the screen.
 */
package com.bradalio.jkt.view.activity.examteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E11 考官记录网页。 */
@RunWith(RobolectricTestRunner.class)
public class ExamTeacherRecordActivityTest extends AppTest {

    @Test
    public void recordsPageCarriesTheExamUuid() {
        loggedIn("u-exam", "[10]", "考官");
        ExamTeacherRecordActivity a = start(ExamTeacherRecordActivity.class);
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.rl_webview)).getChildAt(0);
        assertEquals("https://exam.example/woa-h5/", shadowOf(web).getLastLoadedUrl());
        // The suffix carries the uuid given to loggedIn, u-exam.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" uuidApp=u-exam"));
        click(a, R.id.ll_back);
        assertTrue(a.isFinishing());
    }
}
