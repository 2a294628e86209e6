/*
 * Draws a line-and-area chart of daily upload and download totals, with a legend, a labelled grid
 * and one date label per point where room allows. setTrafficLogs groups raw log items by local
 * calendar day, sums each day's traffic, keeps at most the seven most recent days, stores them in
 * trafficLogs and requests a redraw. onDraw picks light or dark colors from the current UI mode,
 * finds the largest single value across both series to scale the Y axis, then calls drawGrid,
 * drawLegend and drawTrafficLines in that order. The four reusable Path objects and the shared
 * textPaint are mutated on every draw, so drawing methods reset or restore them before and after
 * use.
 */
package com.github.evtavio.clash.design.view;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.evtavio.clash.design.model.TrafficLogItem;
import com.github.evtavio.clash.design.util.FormatBytesKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.RandomAccess;

public final class TrafficChartView extends View {
    /**
     * Starts empty so onDraw shows the empty-state text until setTrafficLogs is first called;
     * afterwards it holds one aggregated item per day, sorted by recordAt ascending.
     */
    private List<TrafficLogItem> trafficLogs = CollectionsKt.emptyList();
    private final Paint uploadPaint;
    private final Paint downloadPaint;
    private final Paint uploadFillPaint;
    private final Paint downloadFillPaint;
    private final Paint gridPaint;
    private final Paint textPaint;
    private final Paint legendPaint;
    private final Paint dotPaint;
    private final Path uploadPath;
    private final Path downloadPath;
    private final Path uploadFillPath;
    private final Path downloadFillPath;
    /**
     * dateFormat renders the MM/dd axis labels under each point, while dayFormat produces the
     * yyyyMMdd key that setTrafficLogs uses to group entries by day in the device's default time
     * zone.
     */
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dayFormat;
    /**
     * Fixed pixel margins around the plot area; the wide left margin leaves room for the
     * right-aligned byte labels that drawGrid places 10 px left of it.
     */
    private final float paddingLeft = 100.0f;
    private final float paddingRight = 16.0f;
    private final float paddingTop = 50.0f;
    private final float paddingBottom = 50.0f;

    public TrafficChartView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TrafficChartView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Builds every Paint and Path once here so onDraw allocates only the fill gradients; colors
     * are not set here because onDraw assigns them from the current dark-mode state each frame.
     */
    public TrafficChartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint uploadStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        uploadStroke.setStyle(Paint.Style.STROKE);
        uploadStroke.setStrokeWidth(3.0f);
        uploadStroke.setStrokeCap(Paint.Cap.ROUND);
        uploadStroke.setStrokeJoin(Paint.Join.ROUND);
        this.uploadPaint = uploadStroke;
        Paint downloadStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        downloadStroke.setStyle(Paint.Style.STROKE);
        downloadStroke.setStrokeWidth(3.0f);
        downloadStroke.setStrokeCap(Paint.Cap.ROUND);
        downloadStroke.setStrokeJoin(Paint.Join.ROUND);
        this.downloadPaint = downloadStroke;
        Paint uploadFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        uploadFill.setStyle(Paint.Style.FILL);
        this.uploadFillPaint = uploadFill;
        Paint downloadFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        downloadFill.setStyle(Paint.Style.FILL);
        this.downloadFillPaint = downloadFill;
        Paint gridStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridStroke.setStyle(Paint.Style.STROKE);
        gridStroke.setStrokeWidth(1.0f);
        this.gridPaint = gridStroke;
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(24.0f);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint = labelPaint;
        Paint legendTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legendTextPaint.setTextSize(28.0f);
        legendTextPaint.setTextAlign(Paint.Align.LEFT);
        this.legendPaint = legendTextPaint;
        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        this.dotPaint = pointPaint;
        this.uploadPath = new Path();
        this.downloadPath = new Path();
        this.uploadFillPath = new Path();
        this.downloadFillPath = new Path();
        this.dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        this.dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    /**
     * Default-argument bridge: bit 2 of mask replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0, so the one-argument constructor passes 6 to default both.
     */
    public TrafficChartView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Draws centered text, then restores textPaint to left alignment and size 24 because the grid
     * and line drawing share that paint.
     */
    private final void drawEmptyState(Canvas canvas) {
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(32.0f);
        canvas.drawText("No traffic data", ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(24.0f);
    }

    /**
     * Draws five evenly spaced horizontal lines from the top of the plot (i = 0) down to the
     * baseline (i = 4), each labelled with the byte value it represents; with maxValue 1000 the
     * labels read 1000, 750, 500, 250 and 0 from top to bottom.
     */
    private final void drawGrid(Canvas canvas, float chartHeight, long maxValue) {
        int i = 0;
        do {
            float y = this.paddingTop + (((float) i) * (chartHeight / ((float) 4)));
            canvas.drawLine(this.paddingLeft, y, ((float) getWidth()) - this.paddingRight, y, this.gridPaint);
            String formatBytes = FormatBytesKt.formatBytes(maxValue - ((maxValue / ((long) 4)) * ((long) i)));
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            this.textPaint.setTextSize(22.0f);
            // The 6 px downward offset moves the text baseline so the label sits roughly level
            // with its grid line.
            canvas.drawText(formatBytes, this.paddingLeft - 10.0f, y + 6.0f, this.textPaint);
            i++;
        } while (i <= 4);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(24.0f);
    }

    /**
     * Places the legend near the top-right corner, 200 px in from the right padding; the download
     * entry starts 90 px after the upload dot, and each label starts 12 px right of its dot with
     * its baseline at 36, just under the dot center at 28.
     */
    private final void drawLegend(Canvas canvas) {
        float legendX = (((float) getWidth()) - this.paddingRight) - 200.0f;
        this.dotPaint.setColor(getUploadColor());
        canvas.drawCircle(legendX, 28.0f, 6.0f, this.dotPaint);
        this.legendPaint.setColor(getUploadColor());
        this.legendPaint.setTextSize(24.0f);
        canvas.drawText("Upload", legendX + 12.0f, 36.0f, this.legendPaint);
        float downloadX = legendX + 90.0f;
        this.dotPaint.setColor(getDownloadColor());
        canvas.drawCircle(downloadX, 28.0f, 6.0f, this.dotPaint);
        this.legendPaint.setColor(getDownloadColor());
        canvas.drawText("Download", downloadX + 12.0f, 36.0f, this.legendPaint);
    }

    /**
     * Maps each item to an x slot and to y values scaled against maxValue, where a value equal to
     * maxValue lands on paddingTop and zero lands on the baseline; with fewer than two points no
     * line can be drawn, so a single item becomes two centered dots and an empty list draws
     * nothing.
     */
    private final void drawTrafficLines(Canvas canvas, float chartWidth, float chartHeight, long maxValue) {
        if (this.trafficLogs.size() >= 2) {
            this.uploadPath.reset();
            this.downloadPath.reset();
            this.uploadFillPath.reset();
            this.downloadFillPath.reset();
            // Spreads the points across the full chart width so the first sits at the left padding
            // and the last at the right edge; for 7 points over 600 px, stepX is 100 and x runs
            // 100, 200, up to 700.
            float stepX = chartWidth / ((float) (this.trafficLogs.size() - 1));
            float baseY = this.paddingTop + chartHeight;
            int index = 0;
            for (Object next : this.trafficLogs) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    TrafficLogItem trafficLogItem = (TrafficLogItem) next;
                    float x = this.paddingLeft + (((float) index) * stepX);
                    float upload = trafficLogItem.getUpload();
                    float max = (float) maxValue;
                    float uploadY = this.paddingTop + (chartHeight * (1.0f - (upload / max)));
                    float downloadY = this.paddingTop + (chartHeight * (1.0f - (((float) trafficLogItem.getDownload()) / max)));
                    // The first point starts each stroke path, and each fill path begins on the
                    // baseline and rises to the first value, so the closed fill later covers the
                    // area under the line.
                    if (index == 0) {
                        this.uploadPath.moveTo(x, uploadY);
                        this.downloadPath.moveTo(x, downloadY);
                        this.uploadFillPath.moveTo(x, baseY);
                        this.uploadFillPath.lineTo(x, uploadY);
                        this.downloadFillPath.moveTo(x, baseY);
                        this.downloadFillPath.lineTo(x, downloadY);
                    } else {
                        this.uploadPath.lineTo(x, uploadY);
                        this.downloadPath.lineTo(x, downloadY);
                        this.uploadFillPath.lineTo(x, uploadY);
                        this.downloadFillPath.lineTo(x, downloadY);
                    }
                    // With many points, only the first, the last and every few in between get a date label
                    if (this.trafficLogs.size() > 5 && index != 0 && index != this.trafficLogs.size() - 1) {
                        // Only indices that are multiples of (size − 1) / 4 keep their label, with
                        // the step held at 1 or more; skipped points still contribute to the paths
                        // because those segments were added above.
                        int labelStep = (this.trafficLogs.size() - 1) / 4;
                        if (labelStep < 1) {
                            labelStep = 1;
                        }
                        if (index % labelStep != 0) {
                            index = nextIndex;
                            continue;
                        }
                    }
                    this.textPaint.setTextAlign(Paint.Align.CENTER);
                    this.textPaint.setTextSize(20.0f);
                    // recordAt is multiplied by 1000 because Date expects milliseconds, so
                    // recordAt is treated as seconds.
                    canvas.drawText(this.dateFormat.format(new Date(trafficLogItem.getRecordAt() * 1000)), x, ((float) getHeight()) - 16.0f, this.textPaint);
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // Drops both fill paths from the last point back to the baseline before closing them,
            // completing the area polygon under each line.
            float lastX = this.paddingLeft + (((float) (this.trafficLogs.size() - 1)) * stepX);
            this.uploadFillPath.lineTo(lastX, baseY);
            this.uploadFillPath.close();
            this.downloadFillPath.lineTo(lastX, baseY);
            this.downloadFillPath.close();
            // Each fill fades vertically from alpha 80 at the top of the plot to alpha 10 at the
            // baseline, keeping the series RGB; CLAMP holds the end colors outside that range.
            this.uploadFillPaint.setShader(new LinearGradient(0.0f, this.paddingTop, 0.0f, baseY, Color.argb(80, Color.red(getUploadColor()), Color.green(getUploadColor()), Color.blue(getUploadColor())), Color.argb(10, Color.red(getUploadColor()), Color.green(getUploadColor()), Color.blue(getUploadColor())), Shader.TileMode.CLAMP));
            this.downloadFillPaint.setShader(new LinearGradient(0.0f, this.paddingTop, 0.0f, baseY, Color.argb(80, Color.red(getDownloadColor()), Color.green(getDownloadColor()), Color.blue(getDownloadColor())), Color.argb(10, Color.red(getDownloadColor()), Color.green(getDownloadColor()), Color.blue(getDownloadColor())), Shader.TileMode.CLAMP));
            // Fills are painted before strokes so the lines stay visible, and the upload layers
            // come after the download ones so upload sits on top where they overlap.
            canvas.drawPath(this.downloadFillPath, this.downloadFillPaint);
            canvas.drawPath(this.uploadFillPath, this.uploadFillPaint);
            canvas.drawPath(this.downloadPath, this.downloadPaint);
            canvas.drawPath(this.uploadPath, this.uploadPaint);
            // Dots are drawn in a second pass so they sit above both lines and both fills.
            int pointIndex = 0;
            for (Object logEntry : this.trafficLogs) {
                int nextPointIndex = pointIndex + 1;
                if (pointIndex >= 0) {
                    TrafficLogItem log = (TrafficLogItem) logEntry;
                    float pointX = this.paddingLeft + (((float) pointIndex) * stepX);
                    float downloadY = this.paddingTop + (chartHeight * (1.0f - (((float) log.getDownload()) / ((float) maxValue))));
                    this.dotPaint.setColor(getUploadColor());
                    canvas.drawCircle(pointX, this.paddingTop + (chartHeight * (1.0f - (log.getUpload() / ((float) maxValue)))), 5.0f, this.dotPaint);
                    this.dotPaint.setColor(getDownloadColor());
                    canvas.drawCircle(pointX, downloadY, 5.0f, this.dotPaint);
                    pointIndex = nextPointIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        } else if (this.trafficLogs.size() == 1) {
            TrafficLogItem log = this.trafficLogs.get(0);
            // A lone point is centered horizontally in the plot area, since stepX would divide by
            // zero with one item.
            float centerX = (chartWidth / ((float) 2)) + this.paddingLeft;
            float upload = log.getUpload();
            float max = (float) maxValue;
            float uploadY = this.paddingTop + (chartHeight * (1.0f - (upload / max)));
            float downloadY = this.paddingTop + (chartHeight * (1.0f - (((float) log.getDownload()) / max)));
            this.dotPaint.setColor(getUploadColor());
            canvas.drawCircle(centerX, uploadY, 6.0f, this.dotPaint);
            this.dotPaint.setColor(getDownloadColor());
            canvas.drawCircle(centerX, downloadY, 6.0f, this.dotPaint);
        }
    }

    private final int getBackgroundColor() {
        return Color.parseColor(isDarkMode() ? "#1E1E1E" : "#FAFAFA");
    }

    private final int getDownloadColor() {
        return Color.parseColor(isDarkMode() ? "#81C784" : "#388E3C");
    }

    private final int getGridColor() {
        return Color.parseColor(isDarkMode() ? "#333333" : "#E0E0E0");
    }

    private final int getTextColor() {
        return Color.parseColor(isDarkMode() ? "#B0B0B0" : "#757575");
    }

    private final int getUploadColor() {
        return Color.parseColor(isDarkMode() ? "#64B5F6" : "#1976D2");
    }

    /**
     * Reads the night bits of the current configuration's uiMode, so each color getter follows the
     * system theme at the moment it is called.
     */
    private final boolean isDarkMode() {
        return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Colors are re-read from the theme on every draw, so a theme change takes effect on the next
     * redraw without rebuilding the paints.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.uploadPaint.setColor(getUploadColor());
        this.downloadPaint.setColor(getDownloadColor());
        this.gridPaint.setColor(getGridColor());
        this.textPaint.setColor(getTextColor());
        this.legendPaint.setColor(getTextColor());
        canvas.drawColor(getBackgroundColor());
        if (this.trafficLogs.isEmpty()) {
            drawEmptyState(canvas);
            return;
        }
        float width = (((float) getWidth()) - this.paddingLeft) - this.paddingRight;
        float height = (((float) getHeight()) - this.paddingTop) - this.paddingBottom;
        // The peak search scans upload and download separately; the null fallbacks to 0 cover an
        // empty iterator, which the isEmpty check above already rules out here.
        Iterator<TrafficLogItem> it = this.trafficLogs.iterator();
        Long maxUpload = null;
        if (!it.hasNext()) {
            maxUpload = null;
        } else {
            Long current = Long.valueOf(it.next().getUpload());
            while (it.hasNext()) {
                Long candidate = Long.valueOf(it.next().getUpload());
                if (current.compareTo(candidate) < 0) {
                    current = candidate;
                }
            }
            maxUpload = current;
        }
        if (maxUpload == null) {
            maxUpload = 0L;
        }
        long uploadPeak = maxUpload.longValue();
        Iterator<TrafficLogItem> it2 = this.trafficLogs.iterator();
        Long maxDownload = null;
        if (!it2.hasNext()) {
            maxDownload = null;
        } else {
            Long current2 = Long.valueOf(it2.next().getDownload());
            while (it2.hasNext()) {
                Long candidate2 = Long.valueOf(it2.next().getDownload());
                if (current2.compareTo(candidate2) < 0) {
                    current2 = candidate2;
                }
            }
            maxDownload = current2;
        }
        if (maxDownload == null) {
            maxDownload = 0L;
        }
        long downloadPeak = maxDownload.longValue();
        long maxValue = Math.max(uploadPeak, downloadPeak);
        // Raising maxValue to at least 1 keeps the y scaling free of division by zero when every
        // value is 0, placing all points on the baseline.
        if (maxValue < 1L) {
            maxValue = 1L;
        }
        drawGrid(canvas, height, maxValue);
        drawLegend(canvas);
        drawTrafficLines(canvas, width, height, maxValue);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (((float) size) * 0.5f);
        if (height < 300) {
            height = 300;
        }
        setMeasuredDimension(size, height);
    }

    /**
     * Expects raw log items in any order and condenses them to one item per calendar day,
     * replacing any previous data.
     */
    public final void setTrafficLogs(List<TrafficLogItem> trafficLogItems) {
        long uploadSum;
        long downloadSum;
        float serverRate;
        Object latest;
        // LinkedHashMap keeps days in first-seen order, but the order is reset by the recordAt
        // sort below anyway.
        Map logsByDay = new LinkedHashMap();
        for (Object next : trafficLogItems) {
            TrafficLogItem trafficLogItem = (TrafficLogItem) next;
            String day = this.dayFormat.format(new Date(trafficLogItem.getRecordAt() * 1000));
            Object dayLogs = logsByDay.get(day);
            if (dayLogs == null) {
                dayLogs = new ArrayList();
                logsByDay.put(day, dayLogs);
            }
            ((List) dayLogs).add(next);
        }
        ArrayList dailyLogs = new ArrayList(logsByDay.size());
        Iterator it = logsByDay.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            List<TrafficLogItem> logs = (List) entry.getValue();
            Iterator<TrafficLogItem> it2 = logs.iterator();
            if (!it2.hasNext()) {
                latest = null;
            } else {
                // Picks the entry with the largest recordAt in the day; on ties the earlier entry
                // stays, because only a strictly greater value replaces the candidate.
                Object candidate = it2.next();
                if (it2.hasNext()) {
                    long recordAt = ((TrafficLogItem) candidate).getRecordAt();
                    do {
                        Object other = it2.next();
                        long otherRecordAt = ((TrafficLogItem) other).getRecordAt();
                        if (recordAt < otherRecordAt) {
                            candidate = other;
                            recordAt = otherRecordAt;
                        }
                    } while (it2.hasNext());
                }
                latest = candidate;
            }
            TrafficLogItem latestItem = (TrafficLogItem) latest;
            if (latestItem == null) {
                latestItem = CollectionsKt.last(logs);
            }
            uploadSum = 0L;
            for (TrafficLogItem log : logs) {
                uploadSum += log.getUpload();
            }
            downloadSum = 0L;
            for (TrafficLogItem log : logs) {
                downloadSum += log.getDownload();
            }
            // Each daily item carries summed upload and download, but the timestamp and serverRate
            // come from that day's latest entry alone.
            long latestRecordAt = latestItem.getRecordAt();
            serverRate = latestItem.getServerRate();
            dailyLogs.add(new TrafficLogItem(uploadSum, downloadSum, latestRecordAt, serverRate));
        }
        // Sorts the daily items by recordAt ascending, so the oldest day is drawn on the left.
        List sortedDays = CollectionsKt.sortedWith(dailyLogs, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((TrafficLogItem) first).getRecordAt(), ((TrafficLogItem) second).getRecordAt());
            }
        });
        int size = sortedDays.size();
        // Keeps only the last seven days; with 10 days, indices 3 to 9 are kept, while seven or
        // fewer days are all copied as they are.
        if (7 >= size) {
            sortedDays = CollectionsKt.toList(sortedDays);
        } else {
            ArrayList lastDays = new ArrayList(7);
            if (sortedDays instanceof RandomAccess) {
                int i = size - 7;
                while (i < size) {
                    lastDays.add(sortedDays.get(i));
                    i++;
                }
            } else {
                Iterator listIterator = sortedDays.listIterator(size - 7);
                while (listIterator.hasNext()) {
                    lastDays.add(listIterator.next());
                }
            }
            sortedDays = lastDays;
        }
        this.trafficLogs = sortedDays;
        // Requests a redraw so onDraw renders the new series.
        invalidate();
    }
}
