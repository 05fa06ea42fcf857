/*
 * Reads the company's own data: the first estabelecimento row by code, copied into a new object.
 * When there is no row or the query fails, it returns null with a prompt to register the company.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

import org.eclipse.swt.widgets.Shell;

/**
 * Os dados da empresa, a única linha de estabelecimento.
 */
public class Estabelecimento {

	private Shell pai;

	private String fantasia;

	private String razaoSocial;

	private String endereco;

	private String bairro;

	private String cep;

	private String fone;

	private String cnpj;

	private String ie;

	private Integer cidade;

	public Estabelecimento(Shell Pai) {
		this.pai = Pai;
	}

	public Estabelecimento() {}

	/**
	 * @return a empresa, ou null com uma mensagem quando ela não foi cadastrada
	 */
	public Estabelecimento localizarEstabelecimento() {
		try {
			// Ordering by ncodigo makes the lowest code win when more than one row exists.
			ResultSet rs = Gerente.selecionaSQL("select * from estabelecimento order by ncodigo");
			if (rs.next()) {
				Estabelecimento e = new Estabelecimento(pai);
				e.fantasia = rs.getString("cfantasia");
				e.razaoSocial = rs.getString("crazao_social");
				e.endereco = rs.getString("cendereco");
				e.bairro = rs.getString("cbairro");
				e.cep = rs.getString("ccep");
				e.fone = rs.getString("cfone");
				e.cnpj = rs.getString("ccnpj");
				e.ie = rs.getString("cie");
				// getInt gives 0 when the column is null, so a returned object never has a null
				// cidade.
				e.cidade = rs.getInt("ncidade");
				rs.close();
				return e;
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		// Shown both for an empty table and for a failed query.
		new MostrarMensagem(pai, "Cadastre os dados da empresa!");
		return null;
	}

	public String getFantasia() {
		return fantasia;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public String getEndereco() {
		return endereco;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCep() {
		return cep;
	}

	public String getFone() {
		return fone;
	}

	public String getCnpj() {
		return cnpj;
	}

	public String getIe() {
		return ie;
	}

	public Integer getCidade() {
		return cidade;
	}
}
