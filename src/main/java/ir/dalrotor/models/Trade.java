/*
 * Filled from a reply; only src and dst can be written afterwards. price and volume stay text, so
 * sorting or summing them needs parsing first. A long holds millisecond times that are beyond the
 * range of an int.
 */
package ir.dalrotor.models;

/**
 * One recent trade of a market as the trades endpoint sends it (time in milliseconds, price and
 * volume as text, type "buy" or "sell"). src and dst are set by the screen that shows it.
 */
public class Trade {
    private long time;
    private String price;
    private String volume;
    private String type;
    private String src;
    private String dst;

    public long getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDst() {
        return dst;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }
}
