/*
 * Looks up a client by code and returns a new Cliente with the code, trade name and address from
 * the cliente table; the setters only change this in-memory copy.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

import org.eclipse.swt.widgets.Shell;

public class Cliente {

	private Shell pai;

	private Integer codigo;

	private String fantasia;

	private String endereco;

	public Cliente(Shell Pai) {
		this.pai = Pai;
	}

	public Cliente() {}

	/**
	 * @return o cliente, ou null com uma mensagem quando não há cliente com esse código
	 */
	public Cliente localizarCliente(Integer codigo) {
		try {
			ResultSet rs = Gerente.selecionaSQL("select * from cliente where ncodigo = ?", codigo);
			if (rs.next()) {
				Cliente cliente = new Cliente(pai);
				cliente.codigo = rs.getInt("ncodigo");
				cliente.fantasia = rs.getString("cfantasia");
				cliente.endereco = rs.getString("cendereco");
				rs.close();
				return cliente;
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		// Unlike the city and payment lookups, this message is always shown when nothing is
		// returned, whether the row was missing or the query failed.
		new MostrarMensagem(pai, "Cliente não encontrado!");
		return null;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}
}
