/*
 * Stand-in for the page-change callback under its obfuscated name "bo", which no registry serves.
 * It reaches the real ViewPager by extending its OnPageChangeListener.
 */
package android.support.v4.view;

public interface bo extends ViewPager.OnPageChangeListener {
    /** Page scrolled: position and offset. */
    void a(int position, float offset);

    /** Page selected. */
    void a(int position);

    /** Scroll state changed. */
    void b(int state);

    @Override
    default void onPageScrolled(int position, float offset, int offsetPixels) {
        a(position, offset);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
