/*
 * Adds a membership test to the default combo box model that compares elements by identity (==),
 * not equals.
 */
package wellario.project.gui;

import javax.swing.DefaultComboBoxModel;

public class SpecialComboBoxModel extends DefaultComboBoxModel {
	
	public boolean contains(Object e) {
		int num = this.getSize();
		for(int i = 0; i<num;i++) {
			if(this.getElementAt(i)==e) {
				return true;
			}
		}
		return false;
	}

}
