/*
 * Substituto da biblioteca limasoftware, que não pode ser obtida: só os membros que o elneRix chama,
 * escritos a partir de quem os chama.
 */
package limasoftware.mascara;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

public class MascaraDatas {

	/**
	 * ao sair do campo, uma data digitada só com números (14122026) fica 14/12/2026
	 */
	public static FocusAdapter getFormatarDatas() {
		return new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				Text campo = (Text) e.widget;
				String numeros = campo.getText().replaceAll("\\D", "");
				if (numeros.length() == 8)
					campo.setText(numeros.substring(0, 2) + "/" + numeros.substring(2, 4) + "/" + numeros.substring(4));
			}
		};
	}
}
