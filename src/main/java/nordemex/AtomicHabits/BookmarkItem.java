/*
 * Holds a single mutable title string, read and written through a plain getter and setter.
 */
package nordemex.AtomicHabits;

public class BookmarkItem {
    private String title;

    // Getter Methods
    public String getTitle() {
        return title;
    }

    // Setter Methods

    public void setTitle(String title) {
        this.title = title;
    }

}
