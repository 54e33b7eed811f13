package ir.dalrotor.activities;

/**
 * A themed screen with an up button; the screen itself decides what up does.
 */
public abstract class NavigableActivity extends ThemedActivity {
}
