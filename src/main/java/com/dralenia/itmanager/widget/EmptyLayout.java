package com.dralenia.itmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralenia.itmanager.R;

/**
 * Placeholder shown over a list: type 2 shows loading, type 3 shows the no-data text and takes a
 * click to retry. It starts out loading.
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;

    private ProgressBar progress;
    private ImageView img;
    private TextView txt;
    private int errorType;
    private String noDataContent = "暂无数据~";
    private View.OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_layout, this, true);
        progress = view.findViewById(R.id.empty_progress);
        img = view.findViewById(R.id.empty_img);
        txt = view.findViewById(R.id.empty_txt);
        // Only the no-data state hands a click on to the retry listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorType == NODATA && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // The layout's own views start out in the loading state.
        errorType = NETWORK_LOADING;
    }

    /**
     * Shows the layout in the given state: 2 loading, 3 no data.
     */
    public void setErrorType(int type) {
        errorType = type;
        setVisibility(View.VISIBLE);
        if (type == NODATA) {
            progress.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            txt.setText(noDataContent);
        } else {
            progress.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            txt.setText("加载中...");
        }
    }

    /**
     * The text of the no-data state; shown at once when that state is showing.
     */
    public void setNoDataContent(String content) {
        noDataContent = content;
        if (errorType == NODATA) {
            txt.setText(content);
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
