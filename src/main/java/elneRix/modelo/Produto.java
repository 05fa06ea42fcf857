/*
 * Tells whether a product code exists: a matching row gives an empty new Produto, while no row or
 * a failed query gives null; no message is shown.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;

import java.sql.ResultSet;

public class Produto {

	/**
	 * @return o produto, ou null quando não há produto com esse código
	 */
	public Produto localizarProduto(int codigo) {
		try {
			ResultSet rs = Gerente.selecionaSQL("select * from produto where ncodigo = ?", codigo);
			Produto produto = rs.next() ? new Produto() : null;
			rs.close();
			return produto;
		} catch (Exception exe) {
			exe.printStackTrace();
			return null;
		}
	}
}
