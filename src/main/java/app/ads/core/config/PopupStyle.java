package app.ads.core.config;

import android.view.ViewGroup;

/**
 * 弹窗广告的样式
 */
public class PopupStyle {

    /**
     * 弹窗的根视图, 以及其中内容, 标签, 图框, 按钮行的 id
     */
    public static class PopupPosition {
        public final ViewGroup root;
        public int contentId;
        public int labelId;
        public int frameId;
        public int rowId;

        public PopupPosition(ViewGroup root) {
            this.root = root;
        }

        public void setContentId(int id) {
            contentId = id;
        }

        public void setLabelId(int id) {
            labelId = id;
        }

        public void setFrameId(int id) {
            frameId = id;
        }

        public void setRowId(int id) {
            rowId = id;
        }
    }
}
