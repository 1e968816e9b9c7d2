// Stand-in for QBadgeView's q.rorbin.badgeview.Badge (a badge bound to a target view).
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeGravity(int gravity);

    Badge setBadgeText(String text);
}
