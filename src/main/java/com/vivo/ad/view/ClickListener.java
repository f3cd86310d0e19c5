package com.vivo.ad.view;

/** What an ad dialog's parts report their clicks to (see OnAWClickListener); WidgetClickListener adds widget clicks. */
public interface ClickListener extends OnAWClickListener {
}
