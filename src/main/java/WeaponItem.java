/**
 * Weapon position number and label; toString shows the label.
 */
class WeaponItem {
    public WeaponItem(int i, String l) {
	index = i;
	label = l;
    }
    public String toString() {
	return label;
    }
    public int getIndex() {
	return index;
    }
    private int index;
    private String label;
}
