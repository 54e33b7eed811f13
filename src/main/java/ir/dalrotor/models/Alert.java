/*
 * Only the two screen flags can change once an instance exists; every other value has a getter
 * alone and keeps what it was created with.
 */
package ir.dalrotor.models;

/**
 * A price alert: market symbol (e.g. "BTCIRT"), price, direction ("+" above, "-" below) and an
 * optional description. showDescriotion and deleting are screen state only.
 */
public class Alert {
    /**
     * A long, so ids beyond the int range still fit.
     */
    private long id;
    private String market;
    private double price;
    private String direction;
    private String description;
    /**
     * transient keeps both out of Java serialization and, by default, out of Gson, so a serialized
     * or parsed Alert never carries them.
     */
    private transient boolean showDescriotion;
    private transient boolean deleting;

    public long getId() {
        return id;
    }

    public String getMarket() {
        return market;
    }

    public double getPrice() {
        return price;
    }

    public String getDirection() {
        return direction;
    }

    public String getDescription() {
        return description;
    }

    public boolean getShowDescriotion() {
        return showDescriotion;
    }

    public void setShowDescriotion(boolean showDescriotion) {
        this.showDescriotion = showDescriotion;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }
}
