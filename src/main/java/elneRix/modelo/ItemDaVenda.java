/*
 * Lists a sale's items joined with the product names, ordered by item code, as a ResultSet that
 * the caller reads and closes.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;

import java.sql.ResultSet;

public class ItemDaVenda {

	/**
	 * os itens da venda com o nome do produto: cnome, nqtde, nunitario e ntotal
	 */
	public static ResultSet mostrarItensDaVenda(Integer codigoVenda) {
		return Gerente.selecionaSQL("select p.cnome, i.nqtde, i.nunitario, i.ntotal from item_venda i, produto p "
				+ "where p.ncodigo = i.nproduto and i.nvenda = ? order by i.ncodigo", codigoVenda);
	}
}
