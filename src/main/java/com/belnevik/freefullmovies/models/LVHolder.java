package com.belnevik.freefullmovies.models;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LVHolder
{
    public TextView PromotionalText;
    public ImageView PromotionalImage;
    public ProgressBar promotionProgress;

    public TextView videoTitle;
    public TextView videoPublishAt;
    public TextView videoDescription;
    public ImageView videoPlay;
    public ImageView videoThumb;
    public ProgressBar videoProgress;
    public RelativeLayout relativeLayout1;
}
