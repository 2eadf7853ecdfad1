/*
 * Collects notification fields through chained setters, each returning the builder, and keeps a
 * Notification whose when, icon, ticker and flags are written directly. build passes the builder,
 * together with the object from createStyleBuilder, to NotificationCompatHelper.impl, which
 * produces the final Notification. Subclasses can override createStyleBuilder to supply a
 * different NotificationFactory.
 */
package applock;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder
{
    public Context context;
    public Notification notification;
    public ArrayList actions;
    PendingIntent fullScreenIntent;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence contentInfo;
    public CharSequence subText;
    PendingIntent contentIntent;
    public Bitmap largeIcon;
    public int number;
    int visibility;
    public boolean useChronometer;
    Notification cachedNotification;
    String category;
    public NotificationExtender style;
    String groupKey;
    int color;
    boolean groupSummary;
    RemoteViews contentView;
    public ArrayList people;
    Bundle extras;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    String sortKey;
    int priority;
    boolean showWhen;
    @SuppressWarnings("deprecation")
	public NotificationBuilder(Context context)
    {
        this.actions = new ArrayList();
        this.onlyAlertOnce = false;
        this.color = 0;
        this.visibility = 0;
        this.showWhen = true;
        this.context = context;
        // The timestamp defaults to construction time, and -1 for audioStreamType matches
        // Notification.STREAM_DEFAULT.
        this.notification = new Notification();
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.people = new ArrayList();
    }
    
    public NotificationBuilder setWhen(long when)
    {
        this.notification.when = when;
        return this;
    }
    
    public NotificationBuilder setSmallIcon(int icon)
    {
        this.notification.icon = icon;
        return this;
    }
    
    public NotificationBuilder setContentTitle(CharSequence title)
    {
        // Text setters pass through truncate, so very long text is cut before it is stored.
        this.contentTitle = truncate(title);
        return this;
    }
    
    public NotificationBuilder setContentText(CharSequence text)
    {
        this.contentText = truncate(text);
        return this;
    }
    
    public NotificationBuilder setContentIntent(PendingIntent intent)
    {
        this.contentIntent = intent;
        return this;
    }
    
    public NotificationBuilder setTicker(CharSequence tickerText)
    {
        this.notification.tickerText = truncate(tickerText);
        return this;
    }
    
    public NotificationBuilder setOngoing(boolean ongoing)
    {
        // Sets or clears FLAG_ONGOING_EVENT (2) in notification.flags.
        this.setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        return this;
    }
    boolean onlyAlertOnce;
    
    /**
     * Setting ORs the mask into flags, and clearing ANDs flags with its complement, leaving other
     * bits alone. With flags 0x12 and mask 2, clearing gives 0x10.
     */
    private void setFlag(int mask, boolean value) {
        if(value) {
        	this.notification.flags |= mask;
        } else {
        	this.notification.flags &= ~mask;
        }
    }
    
    public Notification build()
    {
        // Each call builds from the current fields, using a fresh object from createStyleBuilder.
        return NotificationCompatHelper.impl.createNotification(this, this.createStyleBuilder());
    }
    
    protected NotificationFactory createStyleBuilder() {
        return new NotificationFactory();
    }
    
    protected static CharSequence truncate(CharSequence charSequence) {
        // Null passes through unchanged. Text longer than 5120 characters keeps only its first
        // 5120, so a 6000-character title loses its last 880.
        return charSequence != null && charSequence.length() > 5120?charSequence.subSequence(0, 5120):charSequence;
    }
}
