/*
 * An immutable bundle tying one candle to the values derived from it. KChartHelper builds one per
 * candle in candle order, so an item's index in the list is its x position on the chart.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

/** One position of the chart: the candle with its details, indicator values and chart settings. */
public class InitItem {
    private final CandleEntry2 candleEntry;
    private final ConfigInfo configInfo;
    private final DetailInfo detailInfo;
    /**
     * Each item gets its own MetaInfo, filled for its index.
     */
    private final MetaInfo metaInfo;

    public InitItem(CandleEntry2 candleEntry, ConfigInfo configInfo, DetailInfo detailInfo, MetaInfo metaInfo) {
        this.candleEntry = candleEntry;
        this.configInfo = configInfo;
        this.detailInfo = detailInfo;
        this.metaInfo = metaInfo;
    }

    public CandleEntry2 getCandleEntry() {
        return candleEntry;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public MetaInfo getMetaInfo() {
        return metaInfo;
    }
}
