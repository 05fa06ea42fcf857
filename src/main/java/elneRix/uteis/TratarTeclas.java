/*
 * Attach it to a control with addKeyListener. Both the main Enter key and the keypad Enter key
 * trigger tab traversal from the widget that got the event; other keys pass through untouched.
 */
package elneRix.uteis;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Control;

/**
 * Ouvinte de teclado dos campos: Enter passa para o próximo campo.
 */
public class TratarTeclas extends KeyAdapter {

	public void keyPressed(KeyEvent e) {
		if (e.character == SWT.CR || e.keyCode == SWT.KEYPAD_CR)
			((Control) e.widget).traverse(SWT.TRAVERSE_TAB_NEXT);
	}
}
