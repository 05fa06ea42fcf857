package elneRix.modelo;

import elneRix.uteis.Gerente;

import java.sql.ResultSet;

public class Produto {

	private Integer codigo;

	private String nome;

	/**
	 * @return o produto, ou null quando não há produto com esse código
	 */
	public Produto localizarProduto(int codigo) {
		try {
			ResultSet rs = Gerente.selecionaSQL("select * from produto where ncodigo = ?", codigo);
			Produto produto = null;
			if (rs.next()) {
				produto = new Produto();
				produto.codigo = rs.getInt("ncodigo");
				produto.nome = rs.getString("cnome");
			}
			rs.close();
			return produto;
		} catch (Exception exe) {
			exe.printStackTrace();
			return null;
		}
	}
}
