/*
 * Video player core that passes the Jzvd straight to JZMediaSystem and adds nothing.
 */
package com.bradalio.jkt.view.activity.teacher;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频播放内核（系统MediaPlayer）
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
