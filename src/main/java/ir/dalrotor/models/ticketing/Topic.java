package ir.dalrotor.models.ticketing;

public class Topic {

    private String title;

    public String getTitle() {
        return title;
    }
}
