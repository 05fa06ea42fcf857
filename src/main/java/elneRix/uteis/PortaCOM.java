/*
 * Opens a serial port by name through the gnu.io API, waiting up to 2000 ms for it, and returns
 * null on any failure.
 */
package elneRix.uteis;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

public class PortaCOM {

	/**
	 * @return a porta serial aberta, ou null se ela não existir ou não puder ser aberta
	 */
	public SerialPort getPortaCOM(String nome) {
		try {
			return (SerialPort) CommPortIdentifier.getPortIdentifier(nome).open("elneRix", 2000);
		} catch (Exception exe) {
			exe.printStackTrace();
			return null;
		}
	}
}
