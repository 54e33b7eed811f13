/*
 * An immutable snapshot of the chart mode and the two indicator choices. KChartView creates one
 * per setData call, and every item in that batch shares it.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import ir.dalrotor.utils.mpchartwrapper.view.type.ChartMode;
import ir.dalrotor.utils.mpchartwrapper.view.type.MasterIndicatorType;
import ir.dalrotor.utils.mpchartwrapper.view.type.MinorIndicatorType;

/** The chart settings the items were built with: mode and indicators. */
public class ConfigInfo {
    /**
     * Later configure or applyKType calls leave an existing snapshot unchanged, so items keep the
     * settings they were built with until the next setData.
     */
    private final ChartMode mode;
    private final MasterIndicatorType masterIndicator;
    private final MinorIndicatorType minorIndicator;

    public ConfigInfo(ChartMode mode, MasterIndicatorType masterIndicator, MinorIndicatorType minorIndicator) {
        this.mode = mode;
        this.masterIndicator = masterIndicator;
        this.minorIndicator = minorIndicator;
    }

    public ChartMode getMode() {
        return mode;
    }

    public MasterIndicatorType getMasterIndicator() {
        return masterIndicator;
    }

    public MinorIndicatorType getMinorIndicator() {
        return minorIndicator;
    }
}
